/*
 * Turns data-binding requests for this module's 28 layouts into their generated binding classes. A
 * resource layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant
 * from 1 to 28. The root view's tag is then checked against the expected "layout/<name>_0" string
 * before the matching BindingImpl is built. getLayoutId goes the other way, from a tag string back
 * to a resource id, and convertBrIdToString maps binding-variable ids to names through a second
 * table. The constants, both lookup tables and the switch have to list the same layouts, and
 * collectDependencies names the mappers of the other modules this one relies on.
 */
package lib.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.base.databinding.AGenerateVariableBindingImpl;
import lib.base.databinding.BaseBannerImgBindingImpl;
import lib.base.databinding.BaseCslTablayoutVp2BindingImpl;
import lib.base.databinding.BaseFragAgentWebviewBindingImpl;
import lib.base.databinding.BaseFragBindingImpl;
import lib.base.databinding.BaseFragContainerBindingImpl;
import lib.base.databinding.BaseFragWebviewBindingImpl;
import lib.base.databinding.BaseItemDividerBindingImpl;
import lib.base.databinding.BaseItemRowHasBgBindingImpl;
import lib.base.databinding.BaseItemSelectSolidBindingImpl;
import lib.base.databinding.BaseItemSpaceBindingImpl;
import lib.base.databinding.BaseNavigationBindingImpl;
import lib.base.databinding.BaseNavigationHasTitlebarBindingImpl;
import lib.base.databinding.BasePwInputBindingImpl;
import lib.base.databinding.BasePwWebviewBindingImpl;
import lib.base.databinding.BaseStateEmptyBindingImpl;
import lib.base.databinding.BaseStateErrorBindingImpl;
import lib.base.databinding.BaseStatePageloadingBindingImpl;
import lib.base.databinding.BaseTabItemBottomLineBindingImpl;
import lib.base.databinding.BaseTitleTablayoutVp2BindingImpl;
import lib.base.databinding.BaseToastHasImgBindingImpl;
import lib.base.databinding.BaseViewLoadingBindingImpl;
import lib.base.databinding.BaseViewLoadingDialogBindingImpl;
import lib.base.databinding.BaseViewStatusLayoutBindingImpl;
import lib.base.databinding.BaseVp2NoTitleBindingImpl;
import lib.base.databinding.BaseXrvBindingImpl;
import lib.base.databinding.BaseXrvHasTopbarBindingImpl;
import lib.base.databinding.BaseXrvWrapContentBindingImpl;

/**
 * Handles this module's layouts only. Every lookup falls back to 0 or null when a layout or id is
 * not listed here, and building a binding fails with an exception when a listed layout comes with
 * a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on that, so 0 can mean "not one of this module's layouts". Each constant
   * must stay unique and match exactly one case in the switch.
   */
  private static final int LAYOUT_AGENERATEVARIABLE = 1;

  private static final int LAYOUT_BASEBANNERIMG = 2;

  private static final int LAYOUT_BASECSLTABLAYOUTVP2 = 3;

  private static final int LAYOUT_BASEFRAG = 4;

  private static final int LAYOUT_BASEFRAGAGENTWEBVIEW = 5;

  private static final int LAYOUT_BASEFRAGCONTAINER = 6;

  private static final int LAYOUT_BASEFRAGWEBVIEW = 7;

  private static final int LAYOUT_BASEITEMDIVIDER = 8;

  private static final int LAYOUT_BASEITEMROWHASBG = 9;

  private static final int LAYOUT_BASEITEMSELECTSOLID = 10;

  private static final int LAYOUT_BASEITEMSPACE = 11;

  private static final int LAYOUT_BASENAVIGATION = 12;

  private static final int LAYOUT_BASENAVIGATIONHASTITLEBAR = 13;

  private static final int LAYOUT_BASEPWINPUT = 14;

  private static final int LAYOUT_BASEPWWEBVIEW = 15;

  private static final int LAYOUT_BASESTATEEMPTY = 16;

  private static final int LAYOUT_BASESTATEERROR = 17;

  private static final int LAYOUT_BASESTATEPAGELOADING = 18;

  private static final int LAYOUT_BASETABITEMBOTTOMLINE = 19;

  private static final int LAYOUT_BASETITLETABLAYOUTVP2 = 20;

  private static final int LAYOUT_BASETOASTHASIMG = 21;

  private static final int LAYOUT_BASEVIEWLOADING = 22;

  private static final int LAYOUT_BASEVIEWLOADINGDIALOG = 23;

  private static final int LAYOUT_BASEVIEWSTATUSLAYOUT = 24;

  private static final int LAYOUT_BASEVP2NOTITLE = 25;

  private static final int LAYOUT_BASEXRV = 26;

  private static final int LAYOUT_BASEXRVHASTOPBAR = 27;

  private static final int LAYOUT_BASEXRVWRAPCONTENT = 28;

  /**
   * The initial capacity equals the 28 entries put below, so the array is filled without growing.
   * Keys are generated resource ids and values are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs a resource id with its local constant. A layout left out here is never
    // reached by the switch even if it has a case, because the lookup would give 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_generate_variable, LAYOUT_AGENERATEVARIABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_banner_img, LAYOUT_BASEBANNERIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_csl_tablayout_vp2, LAYOUT_BASECSLTABLAYOUTVP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_frag, LAYOUT_BASEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_frag_agent_webview, LAYOUT_BASEFRAGAGENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_frag_container, LAYOUT_BASEFRAGCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_frag_webview, LAYOUT_BASEFRAGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_item_divider, LAYOUT_BASEITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_item_row_has_bg, LAYOUT_BASEITEMROWHASBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_item_select_solid, LAYOUT_BASEITEMSELECTSOLID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_item_space, LAYOUT_BASEITEMSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_navigation, LAYOUT_BASENAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_navigation_has_titlebar, LAYOUT_BASENAVIGATIONHASTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_pw_input, LAYOUT_BASEPWINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_pw_webview, LAYOUT_BASEPWWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_state_empty, LAYOUT_BASESTATEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_state_error, LAYOUT_BASESTATEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_state_pageloading, LAYOUT_BASESTATEPAGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_tab_item_bottom_line, LAYOUT_BASETABITEMBOTTOMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_title_tablayout_vp2, LAYOUT_BASETITLETABLAYOUTVP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toast_has_img, LAYOUT_BASETOASTHASIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_view_loading, LAYOUT_BASEVIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_view_loading_dialog, LAYOUT_BASEVIEWLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_view_status_layout, LAYOUT_BASEVIEWSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_vp2_no_title, LAYOUT_BASEVP2NOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_xrv, LAYOUT_BASEXRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_xrv_has_topbar, LAYOUT_BASEXRVHASTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_xrv_wrap_content, LAYOUT_BASEXRVWRAPCONTENT);
  }

  /**
   * Builds the binding for a single root view. The view must carry the tag the layout was compiled
   * with. Example: R.layout.base_frag looks up to 4, the tag must equal "layout/base_frag_0", and
   * a BaseFragBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not registered here gives 0. That skips every check and ends at the null
    // return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local, so views from other modules are
      // never required to carry one here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the one exact string for its layout. A case ends either by
      // returning a new binding or by throwing, so no case falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_AGENERATEVARIABLE: {
          // equals is called on the string literal, so a tag that is not a String just fails the
          // comparison rather than throwing a ClassCastException.
          if ("layout/a_generate_variable_0".equals(tag)) {
            return new AGenerateVariableBindingImpl(component, view);
          }
          // A listed layout with a different tag, for example "layout/base_frag_1" arriving for
          // base_frag, is rejected here, and the received tag is put in the message.
          throw new IllegalArgumentException("The tag for a_generate_variable is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEBANNERIMG: {
          if ("layout/base_banner_img_0".equals(tag)) {
            return new BaseBannerImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_banner_img is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECSLTABLAYOUTVP2: {
          if ("layout/base_csl_tablayout_vp2_0".equals(tag)) {
            return new BaseCslTablayoutVp2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_csl_tablayout_vp2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAG: {
          if ("layout/base_frag_0".equals(tag)) {
            return new BaseFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGAGENTWEBVIEW: {
          if ("layout/base_frag_agent_webview_0".equals(tag)) {
            return new BaseFragAgentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_frag_agent_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGCONTAINER: {
          if ("layout/base_frag_container_0".equals(tag)) {
            return new BaseFragContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_frag_container is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGWEBVIEW: {
          if ("layout/base_frag_webview_0".equals(tag)) {
            return new BaseFragWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_frag_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEITEMDIVIDER: {
          if ("layout/base_item_divider_0".equals(tag)) {
            return new BaseItemDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEITEMROWHASBG: {
          if ("layout/base_item_row_has_bg_0".equals(tag)) {
            return new BaseItemRowHasBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_row_has_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEITEMSELECTSOLID: {
          if ("layout/base_item_select_solid_0".equals(tag)) {
            return new BaseItemSelectSolidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_select_solid is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEITEMSPACE: {
          if ("layout/base_item_space_0".equals(tag)) {
            return new BaseItemSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_space is invalid. Received: " + tag);
        }
        case  LAYOUT_BASENAVIGATION: {
          if ("layout/base_navigation_0".equals(tag)) {
            return new BaseNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_BASENAVIGATIONHASTITLEBAR: {
          if ("layout/base_navigation_has_titlebar_0".equals(tag)) {
            return new BaseNavigationHasTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_navigation_has_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEPWINPUT: {
          if ("layout/base_pw_input_0".equals(tag)) {
            return new BasePwInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_pw_input is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEPWWEBVIEW: {
          if ("layout/base_pw_webview_0".equals(tag)) {
            return new BasePwWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_pw_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BASESTATEEMPTY: {
          if ("layout/base_state_empty_0".equals(tag)) {
            return new BaseStateEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_state_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BASESTATEERROR: {
          if ("layout/base_state_error_0".equals(tag)) {
            return new BaseStateErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_state_error is invalid. Received: " + tag);
        }
        case  LAYOUT_BASESTATEPAGELOADING: {
          if ("layout/base_state_pageloading_0".equals(tag)) {
            return new BaseStatePageloadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_state_pageloading is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETABITEMBOTTOMLINE: {
          if ("layout/base_tab_item_bottom_line_0".equals(tag)) {
            return new BaseTabItemBottomLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_tab_item_bottom_line is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETITLETABLAYOUTVP2: {
          if ("layout/base_title_tablayout_vp2_0".equals(tag)) {
            return new BaseTitleTablayoutVp2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_title_tablayout_vp2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETOASTHASIMG: {
          if ("layout/base_toast_has_img_0".equals(tag)) {
            return new BaseToastHasImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_toast_has_img is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEVIEWLOADING: {
          if ("layout/base_view_loading_0".equals(tag)) {
            return new BaseViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_view_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEVIEWLOADINGDIALOG: {
          if ("layout/base_view_loading_dialog_0".equals(tag)) {
            return new BaseViewLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_view_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEVIEWSTATUSLAYOUT: {
          if ("layout/base_view_status_layout_0".equals(tag)) {
            return new BaseViewStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_view_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEVP2NOTITLE: {
          if ("layout/base_vp2_no_title_0".equals(tag)) {
            return new BaseVp2NoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_vp2_no_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEXRV: {
          if ("layout/base_xrv_0".equals(tag)) {
            return new BaseXrvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_xrv is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEXRVHASTOPBAR: {
          if ("layout/base_xrv_has_topbar_0".equals(tag)) {
            return new BaseXrvHasTopbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_xrv_has_topbar is invalid. Received: " + tag);
        }
        // This is the last case. Adding a layout means adding a constant, a put in both lookup
        // tables and a case shaped like this one.
        case  LAYOUT_BASEXRVWRAPCONTENT: {
          if ("layout/base_xrv_wrap_content_0".equals(tag)) {
            return new BaseXrvWrapContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_xrv_wrap_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not one of this module's layouts. Returning null tells the
    // caller that this mapper produced no binding.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. For a listed layout it checks the first
   * view's tag but builds nothing, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0], so a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its resource id. Example: "layout/base_xrv_0" returns
   * R.layout.base_xrv, while null or an unlisted tag such as "layout/other_0" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early for null. The map would hold no entry for it anyway, so the result is 0 either
    // way.
    if (tag == null) {
      return 0;
    }
    // Unboxing a missing entry would throw a NullPointerException, so a null result is turned into
    // 0 before the return.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Example: 4 returns "click". Ids
   * outside 0 to 24 return null, because SparseArray.get gives null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules whose layouts or variables this one depends on. Capacity 3
   * matches the three adds, and a new instance of each mapper is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lib.popup.DataBinderMapperImpl());
    result.add(new lib.rv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Because it is a separate nested class, its table is built the first time
   * convertBrIdToString touches it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 25 matches the 25 puts below. Their keys run from 0 to 24 without gaps, with
     * "_all" at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ao");
      sKeys.put(2, "cg1Header");
      sKeys.put(3, "cg2Header");
      sKeys.put(4, "click");
      sKeys.put(5, "g2Footer");
      sKeys.put(6, "g2FooterClick");
      sKeys.put(7, "g2Header");
      sKeys.put(8, "g2HeaderClick");
      sKeys.put(9, "g2c");
      sKeys.put(10, "g2cClick");
      sKeys.put(11, "g3Cc");
      sKeys.put(12, "g3CcClick");
      sKeys.put(13, "g3CgFooter");
      sKeys.put(14, "g3CgFooterClick");
      sKeys.put(15, "g3CgHeader");
      sKeys.put(16, "g3CgHeaderClick");
      sKeys.put(17, "g3Footer");
      sKeys.put(18, "g3FooterClick");
      sKeys.put(19, "g3Header");
      sKeys.put(20, "g3HeaderClick");
      sKeys.put(21, "item");
      sKeys.put(22, "model");
      sKeys.put(23, "pw");
      sKeys.put(24, "vm");
    }
  }

  /**
   * Same holder pattern, used by getLayoutId and built on the first tag lookup. Its 28 keys are
   * the tag strings the switch in getDataBinder checks, and its values are the resource ids keyed
   * in INTERNAL_LAYOUT_ID_LOOKUP, so the three must be edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // A tag is "layout/" plus the layout file name plus "_0". A tag that differs in any
      // character finds no entry, and getLayoutId returns 0 for it.
      sKeys.put("layout/a_generate_variable_0", R.layout.a_generate_variable);
      sKeys.put("layout/base_banner_img_0", R.layout.base_banner_img);
      sKeys.put("layout/base_csl_tablayout_vp2_0", R.layout.base_csl_tablayout_vp2);
      sKeys.put("layout/base_frag_0", R.layout.base_frag);
      sKeys.put("layout/base_frag_agent_webview_0", R.layout.base_frag_agent_webview);
      sKeys.put("layout/base_frag_container_0", R.layout.base_frag_container);
      sKeys.put("layout/base_frag_webview_0", R.layout.base_frag_webview);
      sKeys.put("layout/base_item_divider_0", R.layout.base_item_divider);
      sKeys.put("layout/base_item_row_has_bg_0", R.layout.base_item_row_has_bg);
      sKeys.put("layout/base_item_select_solid_0", R.layout.base_item_select_solid);
      sKeys.put("layout/base_item_space_0", R.layout.base_item_space);
      sKeys.put("layout/base_navigation_0", R.layout.base_navigation);
      sKeys.put("layout/base_navigation_has_titlebar_0", R.layout.base_navigation_has_titlebar);
      sKeys.put("layout/base_pw_input_0", R.layout.base_pw_input);
      sKeys.put("layout/base_pw_webview_0", R.layout.base_pw_webview);
      sKeys.put("layout/base_state_empty_0", R.layout.base_state_empty);
      sKeys.put("layout/base_state_error_0", R.layout.base_state_error);
      sKeys.put("layout/base_state_pageloading_0", R.layout.base_state_pageloading);
      sKeys.put("layout/base_tab_item_bottom_line_0", R.layout.base_tab_item_bottom_line);
      sKeys.put("layout/base_title_tablayout_vp2_0", R.layout.base_title_tablayout_vp2);
      sKeys.put("layout/base_toast_has_img_0", R.layout.base_toast_has_img);
      sKeys.put("layout/base_view_loading_0", R.layout.base_view_loading);
      sKeys.put("layout/base_view_loading_dialog_0", R.layout.base_view_loading_dialog);
      sKeys.put("layout/base_view_status_layout_0", R.layout.base_view_status_layout);
      sKeys.put("layout/base_vp2_no_title_0", R.layout.base_vp2_no_title);
      sKeys.put("layout/base_xrv_0", R.layout.base_xrv);
      sKeys.put("layout/base_xrv_has_topbar_0", R.layout.base_xrv_has_topbar);
      sKeys.put("layout/base_xrv_wrap_content_0", R.layout.base_xrv_wrap_content);
    }
  }
}
