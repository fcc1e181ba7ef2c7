/*
 * Paints a filled rounded rectangle behind the children with a paint that casts a blurred shadow
 * shifted downwards. The rectangle is inset from every edge by the shadow size, and the padding is
 * widened by the same amount.
 */
package com.wm.shaokao.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * A container drawn as a rounded card with a soft shadow; padding leaves room for the shadow.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius = ConvertUtils.dp2px(10f);
    private final float mShadow = ConvertUtils.dp2px(4f);

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // Older hardware-accelerated canvases do not draw setShadowLayer on shapes, so the view
        // renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(mShadow, 0, mShadow / 2, 0x33000000);
        int s = (int) mShadow;
        setPadding(getPaddingLeft() + s, getPaddingTop() + s, getPaddingRight() + s, getPaddingBottom() + s);
    }

    public void setBackColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a 12 px shadow, a 300 x 200 view gets the card from (12, 12) to (288, 188).
        canvas.drawRoundRect(mShadow, mShadow, getWidth() - mShadow, getHeight() - mShadow, mRadius, mRadius, mPaint);
    }
}
