/*
 * The constructor picks the colour once, after the superclass has applied the XML attributes, and
 * builds an enabled/disabled state list from it. onSizeChanged keeps the corner radius at half the
 * height.
 */
package com.wm.shaokao.view.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button drawn with fully rounded ends, in its android:background colour or else the theme's
 * accent colour; grey while disabled.
 */
public class RoundButton extends AppCompatButton {

    private final GradientDrawable mRound = new GradientDrawable();

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color;
        // Only a ColorDrawable carries a single colour to reuse, so any other background falls
        // back to the theme.
        if (getBackground() instanceof ColorDrawable) {
            color = ((ColorDrawable) getBackground()).getColor();
        } else {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            color = a.getColor(0, Color.GRAY);
            a.recycle();
        }
        // A state list takes the first set that matches, so the empty set, which matches every
        // state, must come last.
        mRound.setColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.LTGRAY, color}));
        setBackground(mRound);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height makes the ends semicircles, so a 96 px tall button gets a 48 px radius.
        mRound.setCornerRadius(h / 2f);
    }
}
