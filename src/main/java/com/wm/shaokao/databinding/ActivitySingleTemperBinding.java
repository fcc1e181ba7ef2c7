/*
 * Handles for the single-temperature form: a title bar, name and temperature fields, a unit label,
 * and add and delete buttons. The constructor stores each view passed by the subclass in a final
 * field, so the same instances stay reachable for the binding's life.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.wm.shaokao.view.TitleBarView;
import java.lang.Object;

public abstract class ActivitySingleTemperBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editTemper;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView unit;

  /**
   * Order is alphabetical by field: btnAdd, btnDelete, editName, editTemper, titleBar, unit.
   */
  protected ActivitySingleTemperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, Button btnDelete, EditText editName, EditText editTemper,
      TitleBarView titleBar, TextView unit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.editName = editName;
    this.editTemper = editTemper;
    this.titleBar = titleBar;
    this.unit = unit;
  }
}
