/*
 * Keeps the base_pw_input views in step with an InputPwAo and carries edits back into it. A call
 * to setAo, or a change in the observed etText value, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears those bits, reads only the properties they
 * cover and writes the views. The listener installed on etInput writes typed text back into
 * ao.etText, the only path from views to data. Bit 0x1 tracks etText, 0x2 tracks ao, and 0x4
 * covers the fixed styling applied after invalidateAll.
 */
package lib.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.base.BR;
import lib.base.R;

public class BasePwInputBindingImpl extends BasePwInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only ivClose is located by its id, in slot 8; the other eight views are reached through
        // their binding tags, which gives nine slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public BasePwInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-slot array, which the private constructor
        // then unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BasePwInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which is used for ao.etText. Each cast takes
        // an array index that must match the layout's numbering, and the arguments follow the
        // superclass parameter order.
        super(bindingComponent, root, 1
            , (lib.base.view.HasClearEditText) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags were needed only to locate the views, so they are cleared once each
        // view is stored.
        this.etInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvHint.setTag(null);
        this.tvTip.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to the root view, then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping the all-ones start value. Only 0x4 is
                // set, yet every mask in executeBindings includes it, so the next pass writes
                // every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits from setAo or an etText change that have not been
            // rebound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ao variable is accepted; any other id returns false and changes nothing.
        if (BR.ao == variableId) {
            setAo((lib.base.pw.BaseInputPw.InputPwAo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAo(@Nullable lib.base.pw.BaseInputPw.InputPwAo Ao) {
        this.mAo = Ao;
        synchronized(this) {
            // Example: calling setAo right after construction, before a pass runs, leaves 0x4 |
            // 0x2 = 0x6, so the next pass writes the text fields and the fixed styling together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ao);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the etText LiveData registered in executeBindings; no other slot
                // exists, so any other id returns false.
                return onChangeAoEtText((lib.base.live.LiveDataString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAoEtText(lib.base.live.LiveDataString AoEtText, int fieldId) {
        // Only a whole-value change sets 0x1; returning true tells the base class a rebind is
        // needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under one lock, so bits set during the pass stay set
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field
        java.lang.String aoEtTextGetValue = null;
        lib.base.live.LiveDataString aoEtText = null;
        java.lang.String aoEtInputLeft = null;
        java.lang.String aoEtInputBottom = null;
        lib.base.pw.BaseInputPw.InputPwAo ao = mAo;
        java.lang.String aoConfirmBtnText = null;
        java.lang.String aoEtHint = null;
        java.lang.String aoTitle = null;

        // Any of the three bits re-reads etText, because a new ao can bring a different LiveData
        // and slot 0 has to follow it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ao != null) {
                    // read ao.etText
                    aoEtText = ao.getEtText();
                }
                // Points slot 0 at the current etText, which is null when ao or its etText is
                // null.
                updateLiveDataRegistration(0, aoEtText);


                if (aoEtText != null) {
                    // read ao.etText.value
                    aoEtTextGetValue = aoEtText.getValue();
                }

            // The plain string properties are read only after setAo or invalidateAll; an etText
            // change alone (0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (ao != null) {
                        // read ao.etInputLeft
                        aoEtInputLeft = ao.getEtInputLeft();
                        // read ao.etInputBottom
                        aoEtInputBottom = ao.getEtInputBottom();
                        // read ao.confirmBtnText
                        aoConfirmBtnText = ao.getConfirmBtnText();
                        // read ao.etHint
                        aoEtHint = ao.getEtHint();
                        // read ao.title
                        aoTitle = ao.getTitle();
                    }
            }
        }
        // Trace: flags of 0x1 fail this test and the 0x4 test, so a LiveData update rewrites only
        // etInput's text below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.etInput.setHint(aoEtHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, aoConfirmBtnText);
            // tvHint and tvTip each go through visibleOrGoneForStr with the same string they then
            // display.
            lib.base.adapters.ViewsBindingAdapterKt.visibleOrGoneForStr(this.tvHint, aoEtInputLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, aoEtInputLeft);
            lib.base.adapters.ViewsBindingAdapterKt.visibleOrGoneForStr(this.tvTip, aoEtInputBottom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, aoEtInputBottom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, aoTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When ao or etText is null, or the LiveData holds no value, the text passed here is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, aoEtTextGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is installed under 0x4 only, so later setAo calls, which set just 0x2,
            // do not reinstall it; its after-change hook is the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            // These backgrounds do not depend on ao. mboundView1 gets white with the pt_10
            // dimension, and mboundView3 gets white plus mvi_color_btn1_bg_normal_start with pt_2.
            lib.base.adapters.BackgroundViewBindingAdapterKt.setBgAndRadius(this.mboundView1, getColorFromResource(this.mboundView1, R.color.white), 0, null, false, this.mboundView1.getResources().getDimension(R.dimen.pt_10), null, null, null, null);
            lib.base.adapters.BackgroundViewBindingAdapterKt.setBgAndRadius(this.mboundView3, getColorFromResource(this.mboundView3, R.color.white), getColorFromResource(this.mboundView3, R.color.mvi_color_btn1_bg_normal_start), this.mboundView3.getResources().getDimension(R.dimen.pt_2), true, null, null, null, null, null);
            lib.base.adapters.BtnBindingAdapterKt.set_btn1_style_orange(this.tvConfirm, true, true, null, null, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of etInput through the watcher set in executeBindings, and reads
        // the text the field now shows.
        @Override
        public void onChange() {
            // Inverse of ao.etText.value
            //         is ao.etText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // ao.etText != null
            boolean aoEtTextJavaLangObjectNull = false;
            // ao
            lib.base.pw.BaseInputPw.InputPwAo ao = mAo;
            // ao.etText
            lib.base.live.LiveDataString aoEtText = null;
            // ao != null
            boolean aoJavaLangObjectNull = false;
            // ao.etText.value
            java.lang.String aoEtTextGetValue = null;



            aoJavaLangObjectNull = (ao) != (null);
            // If ao or its etText is null, the typed text is dropped and nothing is stored.
            if (aoJavaLangObjectNull) {


                aoEtText = ao.getEtText();

                aoEtTextJavaLangObjectNull = (aoEtText) != (null);
                if (aoEtTextJavaLangObjectNull) {




                    // If slot 0 is observing this LiveData, the update returns through
                    // onFieldChange as bit 0x1 and etInput's text is rebound from the same value.
                    aoEtText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ao.etText
        flag 1 (0x2L): ao
        flag 2 (0x4L): null
    flag mapping end*/
}
