/*
 * Exposes four views of a layout, two LinearLayouts, a TextView and an ImageView, as final fields
 * assigned once in the constructor; FragmentHomeBindingImpl passes them after finding them by id.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import java.lang.Object;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeProbeLayout;

  @NonNull
  public final TextView homeSearch;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView unit;

  /**
   * Arguments arrive in the order homeProbeLayout, homeSearch, topLayout, unit; the two
   * LinearLayouts share a type, so swapping them would still compile but bind the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeProbeLayout, TextView homeSearch, LinearLayout topLayout, ImageView unit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeProbeLayout = homeProbeLayout;
    this.homeSearch = homeSearch;
    this.topLayout = topLayout;
    this.unit = unit;
  }
}
