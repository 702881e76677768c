/*
 * Holds view references for the base_permission_description_popup layout, whose root is a
 * FrameLayout with a LinearLayout and a message TextView inside. inflate builds the layout, adds
 * it to the parent when asked, and then calls bind. bind looks up each required child by id and
 * returns a holder only when both are found; otherwise it throws with the missing id's resource
 * name. Unlike the data-binding holders, it tracks no variables and schedules no rebinds.
 */
package lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.base.R;

public final class BasePermissionDescriptionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llPermissionDescription;

  @NonNull
  public final TextView tvPermissionDescriptionMessage;

  private BasePermissionDescriptionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llPermissionDescription,
      @NonNull TextView tvPermissionDescriptionMessage) {
    this.rootView = rootView;
    this.llPermissionDescription = llPermissionDescription;
    this.tvPermissionDescriptionMessage = tvPermissionDescriptionMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the root returned is the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.base_permission_description_popup, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePermissionDescriptionPopupBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.llPermissionDescription;
      LinearLayout llPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tvPermissionDescriptionMessage;
      TextView tvPermissionDescriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescriptionMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new BasePermissionDescriptionPopupBinding((FrameLayout) rootView,
          llPermissionDescription, tvPermissionDescriptionMessage);
    }
    // getResourceName returns the package:type/entry form of the name, which is used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
