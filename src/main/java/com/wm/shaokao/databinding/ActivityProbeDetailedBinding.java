/*
 * Handles for the probe detail screen: a back icon, a status-bar view, and a view pager with its
 * tab strip. statusBar is typed as a plain View, so only View methods are available on it without
 * a cast.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import java.lang.Object;

public abstract class ActivityProbeDetailedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final SmartTabLayout viewpagertab;

  /**
   * Parameters run alphabetically by field name, so ivBack comes first even though it is slot 2.
   */
  protected ActivityProbeDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, View statusBar, ViewPager viewpager, SmartTabLayout viewpagertab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.viewpager = viewpager;
    this.viewpagertab = viewpagertab;
  }
}
