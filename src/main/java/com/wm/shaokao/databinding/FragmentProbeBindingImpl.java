/*
 * Binds a layout with no variables. The constructor maps twelve slots by id, passes eleven views
 * to FragmentProbeBinding, keeps the root LinearLayout, records this binding on the root and calls
 * invalidateAll. Because setVariable and onFieldChange always return false, executeBindings has no
 * expressions to run and only clears mDirtyFlags. hasPendingBindings therefore tells only whether
 * that clearing rebind is still pending.
 */
package com.wm.shaokao.databinding;
import com.wm.shaokao.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
public class FragmentProbeBindingImpl extends FragmentProbeBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids get slots 1 to 11 in the order of this block, e.g. probe_temper is 3, probe_kedu 9
        // and seek_bar 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.probe_menu_title, 2);
        sViewsWithIds.put(R.id.probe_temper, 3);
        sViewsWithIds.put(R.id.probe_time, 4);
        sViewsWithIds.put(R.id.probe_setting_time_layout, 5);
        sViewsWithIds.put(R.id.probe_setting_time, 6);
        sViewsWithIds.put(R.id.probe_setting_alarm_layout, 7);
        sViewsWithIds.put(R.id.probe_setting_temper, 8);
        sViewsWithIds.put(R.id.probe_kedu, 9);
        sViewsWithIds.put(R.id.vertical_progress_bar, 10);
        sViewsWithIds.put(R.id.seek_bar, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProbeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: eleven ids plus the root LinearLayout at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentProbeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's field order, so slots are read out of order:
        // probeKedu from 9, probeMenuTitle from 2, probeSettingAlarmLayout from 7, and so on.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.wm.shaokao.view.VerticalSeekBar) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * Called only for observed fields; with a local field count of 0 none is registered, so false
     * is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
