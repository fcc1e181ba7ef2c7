/*
 * Binds a layout that declares no variables. The constructor has mapBindings find the views once
 * by id, passes seven of them to the ActivityTestBinding constructor, keeps the root LinearLayout,
 * records this binding on the root and ends with invalidateAll. setVariable and onFieldChange
 * always return false, and executeBindings only clears mDirtyFlags, so a rebind changes no view.
 * hasPendingBindings stays true from the constructor's invalidateAll until that rebind has run.
 */
package com.wm.shaokao.databinding;
import com.wm.shaokao.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
public class ActivityTestBindingImpl extends ActivityTestBinding  {

    /**
     * Gives each view id its slot in the bindings array that mapBindings fills; slot 0 is left for
     * the root, which the constructor reads as bindings[0].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit, 1);
        sViewsWithIds.put(R.id.btn, 2);
        sViewsWithIds.put(R.id.switch_btn1, 3);
        sViewsWithIds.put(R.id.shadow_layout, 4);
        sViewsWithIds.put(R.id.tem, 5);
        sViewsWithIds.put(R.id.right_icon, 6);
        sViewsWithIds.put(R.id.vertical_progress_bar, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the seven ids above plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given above, e.g. the Button from slot 2 for
        // R.id.btn and the ProgressBar from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.wm.shaokao.view.layout.ShadowLayout) bindings[4]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (com.wm.shaokao.view.TemperatureView) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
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
