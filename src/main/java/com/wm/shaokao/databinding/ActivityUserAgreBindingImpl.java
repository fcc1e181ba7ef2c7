/*
 * Binds a layout with no variables. The constructor maps its views by id, passes three of them to
 * ActivityUserAgreBinding, keeps the root LinearLayout, records this binding on the root and marks
 * it dirty. Since there are no expressions, executeBindings only clears mDirtyFlags, and
 * setVariable returns false for every id.
 */
package com.wm.shaokao.databinding;
import com.wm.shaokao.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
public class ActivityUserAgreBindingImpl extends ActivityUserAgreBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_title, 1);
        sViewsWithIds.put(R.id.arge_title, 2);
        sViewsWithIds.put(R.id.agre_msg, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserAgreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: rel_title at 1, arge_title at 2, agre_msg at 3 and the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityUserAgreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.wm.shaokao.view.TitleBarView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain view tag once the view has been found; setRootTag then records
        // this binding on the root so lookups by view can find it.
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

    /**
     * Starts with every bit set. Field initializers run after super() returns, so it holds -1 when
     * the constructor's invalidateAll replaces it with 0x1, the only bit this class uses.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
