/*
 * Exposes two views, deviceName and deviceSelectIcon, as final fields set once in the constructor;
 * AdapterDeviceBindingImpl supplies them after finding them by id.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import java.lang.Object;

public abstract class AdapterDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView deviceSelectIcon;

  protected AdapterDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName, ImageView deviceSelectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.deviceSelectIcon = deviceSelectIcon;
  }
}
