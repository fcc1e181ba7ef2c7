/*
 * Exposes an ImageView and two TextViews, icon, menuTemper and title, as final fields assigned
 * once in the constructor, which LayoutMenuItemBindingImpl calls with the views it found by id.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import java.lang.Object;

public abstract class LayoutMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView menuTemper;

  @NonNull
  public final TextView title;

  protected LayoutMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView menuTemper, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.menuTemper = menuTemper;
    this.title = title;
  }
}
