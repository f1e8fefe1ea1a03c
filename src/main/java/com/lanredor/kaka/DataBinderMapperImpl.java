/*
 * Maps layout resource ids and root-view tags to the generated binding classes for nine layouts.
 * getDataBinder translates an R.layout id into a local code from 1 to 9, checks that the root
 * view's tag is the expected "layout/<name>_0" string, and then builds the matching binding.
 * getLayoutId goes the other way, from a tag to an R.layout id, through InnerLayoutIdLookup. Both
 * tables must list the same layouts. collectDependencies names the base adapters mapper as this
 * mapper's one dependency.
 */
package com.lanredor.kaka;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.databinding.ActivityAvatarCropBindingImpl;
import com.lanredor.kaka.databinding.CommonViewTitleBindingImpl;
import com.lanredor.kaka.databinding.FragmentSettingsAccountDestroyBindingImpl;
import com.lanredor.kaka.databinding.FragmentSettingsApiChangeBindingImpl;
import com.lanredor.kaka.databinding.FragmentSettingsProfileEditBindingImpl;
import com.lanredor.kaka.databinding.FragmentSettingsSheetBindingImpl;
import com.lanredor.kaka.databinding.ItemFeedShareBindingImpl;
import com.lanredor.kaka.databinding.LayoutActivityWebBindingImpl;
import com.lanredor.kaka.databinding.LayoutSettingsItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYAVATARCROP = 1;

  private static final int LAYOUT_COMMONVIEWTITLE = 2;

  private static final int LAYOUT_FRAGMENTSETTINGSACCOUNTDESTROY = 3;

  private static final int LAYOUT_FRAGMENTSETTINGSAPICHANGE = 4;

  private static final int LAYOUT_FRAGMENTSETTINGSPROFILEEDIT = 5;

  private static final int LAYOUT_FRAGMENTSETTINGSSHEET = 6;

  private static final int LAYOUT_ITEMFEEDSHARE = 7;

  private static final int LAYOUT_LAYOUTACTIVITYWEB = 8;

  private static final int LAYOUT_LAYOUTSETTINGSITEM = 9;

  /**
   * Keys are R.layout ids and values are the local codes above; the capacity of 9 matches the
   * number of layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Filled once at class load. Adding a layout needs a new constant, an entry here, a case in
    // the switch of getDataBinder, and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_avatar_crop, LAYOUT_ACTIVITYAVATARCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_view_title, LAYOUT_COMMONVIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_account_destroy, LAYOUT_FRAGMENTSETTINGSACCOUNTDESTROY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_api_change, LAYOUT_FRAGMENTSETTINGSAPICHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_profile_edit, LAYOUT_FRAGMENTSETTINGSPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_sheet, LAYOUT_FRAGMENTSETTINGSSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_share, LAYOUT_ITEMFEEDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_activity_web, LAYOUT_LAYOUTACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_settings_item, LAYOUT_LAYOUTSETTINGSITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because the base adapters mapper is the only dependency returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_feed_share gives 7 and reaches the LAYOUT_ITEMFEEDSHARE case,
    // while an unknown id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry a tag; a missing tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAVATARCROP: {
          // Only this exact string is accepted. Because equals is called on the literal, a tag
          // that is not a String simply fails to match and the IllegalArgumentException below
          // reports what was received.
          if("layout/activity_avatar_crop_0".equals(tag)) {
            return new ActivityAvatarCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_avatar_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONVIEWTITLE: {
          if("layout/common_view_title_0".equals(tag)) {
            return new CommonViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_view_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSACCOUNTDESTROY: {
          if("layout/fragment_settings_account_destroy_0".equals(tag)) {
            return new FragmentSettingsAccountDestroyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_account_destroy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSAPICHANGE: {
          if("layout/fragment_settings_api_change_0".equals(tag)) {
            return new FragmentSettingsApiChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_api_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPROFILEEDIT: {
          if("layout/fragment_settings_profile_edit_0".equals(tag)) {
            return new FragmentSettingsProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSSHEET: {
          if("layout/fragment_settings_sheet_0".equals(tag)) {
            return new FragmentSettingsSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDSHARE: {
          if("layout/item_feed_share_0".equals(tag)) {
            return new ItemFeedShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIVITYWEB: {
          if("layout/layout_activity_web_0".equals(tag)) {
            return new LayoutActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGSITEM: {
          if("layout/layout_settings_item_0".equals(tag)) {
            return new LayoutSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag missing from the map gives 0 instead of unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so a known layout with a tagged first view still ends at return null;
      // none of the nine layouts gets a binding through this multi-view method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }
  public static class InnerBrLookup {
    /**
     * Holds one entry: id 0 maps to "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    /**
     * A static lookup holder only; it cannot be instantiated.
     */
    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The reverse of the tag checks in getDataBinder: each tag string maps to its R.layout id, for
     * nine entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_avatar_crop_0", R.layout.activity_avatar_crop);
      sKeys.put("layout/common_view_title_0", R.layout.common_view_title);
      sKeys.put("layout/fragment_settings_account_destroy_0", R.layout.fragment_settings_account_destroy);
      sKeys.put("layout/fragment_settings_api_change_0", R.layout.fragment_settings_api_change);
      sKeys.put("layout/fragment_settings_profile_edit_0", R.layout.fragment_settings_profile_edit);
      sKeys.put("layout/fragment_settings_sheet_0", R.layout.fragment_settings_sheet);
      sKeys.put("layout/item_feed_share_0", R.layout.item_feed_share);
      sKeys.put("layout/layout_activity_web_0", R.layout.layout_activity_web);
      sKeys.put("layout/layout_settings_item_0", R.layout.layout_settings_item);
    }

    /**
     * A static lookup holder only; it cannot be instantiated.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
