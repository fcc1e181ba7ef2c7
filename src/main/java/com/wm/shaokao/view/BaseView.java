/*
 * Base for compound views: each constructor inflates the subclass's layout into this LinearLayout,
 * then hands the inflated root and any styled attributes to initView.
 */
package com.wm.shaokao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 公用自定义组合控件基类。
 */
public abstract class BaseView extends LinearLayout {

    public BaseView(Context context) {
        super(context);
        // initView runs inside the superclass constructor, before subclass field initializers, and
        // gets a null TypedArray here.
        initView(context, LayoutInflater.from(context).inflate(getLayoutId(), this), null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, getStyleable());
        initView(context, LayoutInflater.from(context).inflate(getLayoutId(), this), typedArray);
    }

    protected abstract int getLayoutId();

    protected abstract int[] getStyleable();

    protected abstract void initView(Context context, View view, TypedArray typedArray);
}
