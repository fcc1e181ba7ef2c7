// Stand-in for XPopup's PartShadowPopupView: shows getImplLayoutId() under the anchor in a PopupWindow.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class PartShadowPopupView extends FrameLayout {
    private View atView;
    private PopupWindow window;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    // Called once, after the layout is inflated into this view.
    protected void onCreate() {
    }

    public void setAtView(View view) {
        atView = view;
    }

    public void show() {
        if (window == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // This stub draws no shadow; XPopup's PartShadowPopupView dims the area below the
            // anchor.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        window.showAsDropDown(atView);
    }

    public void dismiss() {
        window.dismiss();
    }
}
