/*
 * Gives the search screen its single list view, the RecyclerView the subclass takes from slot 1 of
 * the mapped views.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.Object;

public abstract class ActivitySearchDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchRecyclerView;

  protected ActivitySearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView searchRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchRecyclerView = searchRecyclerView;
  }
}
