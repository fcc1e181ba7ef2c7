/*
 * Exposes seven views of the test layout: a button, a text field, an icon, a shadow container, a
 * switch, a TemperatureView and a ProgressBar. Each arrives from a subclass through the
 * constructor and is kept in a final field declared non-null, so callers can use them without null
 * checks.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.wm.shaokao.view.TemperatureView;
import com.wm.shaokao.view.layout.ShadowLayout;
import java.lang.Object;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SwitchButton switchBtn1;

  @NonNull
  public final TemperatureView tem;

  @NonNull
  public final ProgressBar verticalProgressBar;

  /**
   * Parameters follow the alphabetical field order from btn to verticalProgressBar, so a subclass
   * must pass the views in exactly that order.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, EditText edit, ImageView rightIcon, ShadowLayout shadowLayout,
      SwitchButton switchBtn1, TemperatureView tem, ProgressBar verticalProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.edit = edit;
    this.rightIcon = rightIcon;
    this.shadowLayout = shadowLayout;
    this.switchBtn1 = switchBtn1;
    this.tem = tem;
    this.verticalProgressBar = verticalProgressBar;
  }
}
