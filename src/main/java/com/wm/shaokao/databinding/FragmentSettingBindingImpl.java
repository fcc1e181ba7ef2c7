/*
 * Binds a layout with no variables whose root is a ScrollView. The constructor maps nine slots by
 * id, passes the eight SettingItems to FragmentSettingBinding, keeps the root, records this
 * binding on it and marks itself dirty. Since no expressions exist, setVariable and onFieldChange
 * return false and a rebind only clears mDirtyFlags.
 */
package com.wm.shaokao.databinding;
import com.wm.shaokao.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow the order of this block, from setting_unit at 1 to setting_version
        // at 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_unit, 1);
        sViewsWithIds.put(R.id.setting_alarm, 2);
        sViewsWithIds.put(R.id.setting_vibration, 3);
        sViewsWithIds.put(R.id.setting_interval, 4);
        sViewsWithIds.put(R.id.setting_use, 5);
        sViewsWithIds.put(R.id.setting_privacy, 6);
        sViewsWithIds.put(R.id.setting_about, 7);
        sViewsWithIds.put(R.id.setting_version, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: eight SettingItem ids plus the ScrollView root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every argument is a SettingItem, so a wrong slot would still compile; settingAbout reads
        // 7, settingAlarm 2 and settingUnit 1, matching the puts above.
        super(bindingComponent, root, 0
            , (com.wm.shaokao.view.SettingItem) bindings[7]
            , (com.wm.shaokao.view.SettingItem) bindings[2]
            , (com.wm.shaokao.view.SettingItem) bindings[4]
            , (com.wm.shaokao.view.SettingItem) bindings[6]
            , (com.wm.shaokao.view.SettingItem) bindings[1]
            , (com.wm.shaokao.view.SettingItem) bindings[5]
            , (com.wm.shaokao.view.SettingItem) bindings[8]
            , (com.wm.shaokao.view.SettingItem) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
