/*
 * Holds eleven views of a layout as final public fields: five TextViews, three LinearLayouts, an
 * ImageView, a ProgressBar and a VerticalSeekBar. The constructor assigns each one once.
 * FragmentProbeBindingImpl calls it with the views it found by id, and the root, component and
 * local field count go on to ViewDataBinding.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.wm.shaokao.view.VerticalSeekBar;
import java.lang.Object;

public abstract class FragmentProbeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView probeKedu;

  @NonNull
  public final TextView probeMenuTitle;

  @NonNull
  public final LinearLayout probeSettingAlarmLayout;

  @NonNull
  public final TextView probeSettingTemper;

  @NonNull
  public final TextView probeSettingTime;

  @NonNull
  public final LinearLayout probeSettingTimeLayout;

  @NonNull
  public final TextView probeTemper;

  @NonNull
  public final TextView probeTime;

  @NonNull
  public final VerticalSeekBar seekBar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ProgressBar verticalProgressBar;

  /**
   * Parameters are in alphabetical field order, not layout order; with five TextViews and three
   * LinearLayouts, a caller that shifts an argument still compiles and binds the wrong view.
   */
  protected FragmentProbeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView probeKedu, TextView probeMenuTitle, LinearLayout probeSettingAlarmLayout,
      TextView probeSettingTemper, TextView probeSettingTime, LinearLayout probeSettingTimeLayout,
      TextView probeTemper, TextView probeTime, VerticalSeekBar seekBar, LinearLayout topLayout,
      ProgressBar verticalProgressBar) {
    // Root and component are stored in ViewDataBinding before any field is set; the Impl passes 0
    // local fields because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.probeKedu = probeKedu;
    this.probeMenuTitle = probeMenuTitle;
    this.probeSettingAlarmLayout = probeSettingAlarmLayout;
    this.probeSettingTemper = probeSettingTemper;
    this.probeSettingTime = probeSettingTime;
    this.probeSettingTimeLayout = probeSettingTimeLayout;
    this.probeTemper = probeTemper;
    this.probeTime = probeTime;
    this.seekBar = seekBar;
    this.topLayout = topLayout;
    this.verticalProgressBar = verticalProgressBar;
  }
}
