/*
 * Holds three views as final public fields, each assigned once by the constructor from the views
 * that ActivityUserAgreBindingImpl finds by id, while the root, the binding component and the
 * local field count go on to ViewDataBinding.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.wm.shaokao.view.TitleBarView;
import java.lang.Object;

public abstract class ActivityUserAgreBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreMsg;

  @NonNull
  public final TextView argeTitle;

  @NonNull
  public final TitleBarView relTitle;

  protected ActivityUserAgreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreMsg, TextView argeTitle, TitleBarView relTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreMsg = agreMsg;
    this.argeTitle = argeTitle;
    this.relTitle = relTitle;
  }
}
