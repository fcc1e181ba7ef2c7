/*
 * Typed handles to the interval-temperature form: name, maximum and minimum fields with their unit
 * labels, add and delete buttons, and a title bar. The subclass passes each view in, and the final
 * fields keep the same instances for the binding's life.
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

public abstract class ActivityIntervalTemperBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EditText editMaxTemper;

  @NonNull
  public final EditText editMinTemper;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView menuMaxUnit;

  @NonNull
  public final TextView menuMinUnit;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Parameters come in alphabetical order of the field names, which differs from their slot
   * numbers in the subclass: btnAdd is slot 7 and titleBar slot 1.
   */
  protected ActivityIntervalTemperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAdd, Button btnDelete, EditText editMaxTemper,
      EditText editMinTemper, EditText editName, TextView menuMaxUnit, TextView menuMinUnit,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.editMaxTemper = editMaxTemper;
    this.editMinTemper = editMinTemper;
    this.editName = editName;
    this.menuMaxUnit = menuMaxUnit;
    this.menuMinUnit = menuMinUnit;
    this.titleBar = titleBar;
  }
}
