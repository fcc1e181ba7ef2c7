/*
 * Maps this app's layout resource ids to their generated binding classes for the androidx data
 * binding library. A layout id is first turned into a small local index through a lookup table.
 * The view's tag is then checked against the tag expected for that layout before the matching
 * binding is built. Reverse lookups turn a tag back into a layout id and a binding id into its
 * name, and the dependency list adds two mappers from libraries. Every table is static, filled
 * once in a static initializer, and read by the methods here.
 */
package com.wm.shaokao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wm.shaokao.databinding.ActivityAboutBindingImpl;
import com.wm.shaokao.databinding.ActivityIntervalTemperBindingImpl;
import com.wm.shaokao.databinding.ActivityMainBindingImpl;
import com.wm.shaokao.databinding.ActivityProbeDetailedBindingImpl;
import com.wm.shaokao.databinding.ActivitySearchDeviceBindingImpl;
import com.wm.shaokao.databinding.ActivitySingleTemperBindingImpl;
import com.wm.shaokao.databinding.ActivityStartBindingImpl;
import com.wm.shaokao.databinding.ActivityTestBindingImpl;
import com.wm.shaokao.databinding.ActivityUserAgreBindingImpl;
import com.wm.shaokao.databinding.AdapterDeviceBindingImpl;
import com.wm.shaokao.databinding.FragmentHomeBindingImpl;
import com.wm.shaokao.databinding.FragmentMenuBindingImpl;
import com.wm.shaokao.databinding.FragmentProbeBindingImpl;
import com.wm.shaokao.databinding.FragmentSettingBindingImpl;
import com.wm.shaokao.databinding.LayoutMenuItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Covers the 15 layouts listed below; any other layout id gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYINTERVALTEMPER = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPROBEDETAILED = 4;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICE = 5;

  private static final int LAYOUT_ACTIVITYSINGLETEMPER = 6;

  private static final int LAYOUT_ACTIVITYSTART = 7;

  private static final int LAYOUT_ACTIVITYTEST = 8;

  private static final int LAYOUT_ACTIVITYUSERAGRE = 9;

  private static final int LAYOUT_ADAPTERDEVICE = 10;

  private static final int LAYOUT_FRAGMENTHOME = 11;

  private static final int LAYOUT_FRAGMENTMENU = 12;

  private static final int LAYOUT_FRAGMENTPROBE = 13;

  private static final int LAYOUT_FRAGMENTSETTING = 14;

  private static final int LAYOUT_LAYOUTMENUITEM = 15;

  /**
   * Maps each app layout resource id to its local index; it is sized for the 15 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // A layout added here also needs a switch case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup, or the lookups disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_interval_temper, LAYOUT_ACTIVITYINTERVALTEMPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_probe_detailed, LAYOUT_ACTIVITYPROBEDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_search_device, LAYOUT_ACTIVITYSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_single_temper, LAYOUT_ACTIVITYSINGLETEMPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.activity_user_agre, LAYOUT_ACTIVITYUSERAGRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.adapter_device, LAYOUT_ADAPTERDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.fragment_probe, LAYOUT_FRAGMENTPROBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wm.shaokao.R.layout.layout_menu_item, LAYOUT_LAYOUTMENUITEM);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not in
   * the table and throws when the view has no tag. It throws IllegalArgumentException when the tag
   * is not the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home gives 11, while an id not put in the table gives 0 and
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unknown layouts need no tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<name>_0" for its own layout; any other tag, such
      // as another layout's, throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERVALTEMPER: {
          if ("layout/activity_interval_temper_0".equals(tag)) {
            return new ActivityIntervalTemperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interval_temper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROBEDETAILED: {
          if ("layout/activity_probe_detailed_0".equals(tag)) {
            return new ActivityProbeDetailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_probe_detailed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDEVICE: {
          if ("layout/activity_search_device_0".equals(tag)) {
            return new ActivitySearchDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLETEMPER: {
          if ("layout/activity_single_temper_0".equals(tag)) {
            return new ActivitySingleTemperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_temper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGRE: {
          if ("layout/activity_user_agre_0".equals(tag)) {
            return new ActivityUserAgreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agre is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDEVICE: {
          if ("layout/adapter_device_0".equals(tag)) {
            return new AdapterDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROBE: {
          if ("layout/fragment_probe_0".equals(tag)) {
            return new FragmentProbeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_probe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENUITEM: {
          if ("layout/layout_menu_item_0".equals(tag)) {
            return new LayoutMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means layoutId is not one of the layouts in the table.
    return null;
  }

  /**
   * Multi-root variant. For a known layout it checks that the first view carries a tag, but it
   * builds no binding, so every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps views[0] below from being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag throws even though the result would be
      // null anyway.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: a tag such as "layout/fragment_home_0" gives R.layout.fragment_home,
   * and a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing makes a missing key return 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding id. Only 0 is known and gives "_all"; any other id gives null
   * from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of two further mappers on each call; the capacity of 2 matches the two
    // adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping this table in a nested class means it is built only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 matches BR._all, the only binding id declared.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table, the inverse direction of INTERNAL_LAYOUT_ID_LOOKUP. Each key must equal
   * the tag string tested in getDataBinder, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_about_0", com.wm.shaokao.R.layout.activity_about);
      sKeys.put("layout/activity_interval_temper_0", com.wm.shaokao.R.layout.activity_interval_temper);
      sKeys.put("layout/activity_main_0", com.wm.shaokao.R.layout.activity_main);
      sKeys.put("layout/activity_probe_detailed_0", com.wm.shaokao.R.layout.activity_probe_detailed);
      sKeys.put("layout/activity_search_device_0", com.wm.shaokao.R.layout.activity_search_device);
      sKeys.put("layout/activity_single_temper_0", com.wm.shaokao.R.layout.activity_single_temper);
      sKeys.put("layout/activity_start_0", com.wm.shaokao.R.layout.activity_start);
      sKeys.put("layout/activity_test_0", com.wm.shaokao.R.layout.activity_test);
      sKeys.put("layout/activity_user_agre_0", com.wm.shaokao.R.layout.activity_user_agre);
      sKeys.put("layout/adapter_device_0", com.wm.shaokao.R.layout.adapter_device);
      sKeys.put("layout/fragment_home_0", com.wm.shaokao.R.layout.fragment_home);
      sKeys.put("layout/fragment_menu_0", com.wm.shaokao.R.layout.fragment_menu);
      sKeys.put("layout/fragment_probe_0", com.wm.shaokao.R.layout.fragment_probe);
      sKeys.put("layout/fragment_setting_0", com.wm.shaokao.R.layout.fragment_setting);
      sKeys.put("layout/layout_menu_item_0", com.wm.shaokao.R.layout.layout_menu_item);
    }
  }
}
