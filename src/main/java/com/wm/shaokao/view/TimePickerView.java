/*
 * Builds its children in code rather than from a layout. The constructor adds two WheelView
 * pickers and three TextView labels in the order they are shown, from left to right. setData fills
 * each wheel from its own list, setTv sets or hides the labels, and the styling setters pass the
 * same value to both wheels. Selected positions are read and written separately for each wheel.
 */
package com.wm.shaokao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zyyoona7.wheel.WheelView;

import java.util.List;

/**
 * Two wheels (minutes, seconds), each followed by its label, and a third label at the end.
 */
public class TimePickerView extends LinearLayout {

    private final WheelView<String> mWheel1;
    private final WheelView<String> mWheel2;
    private final TextView mTv1;
    private final TextView mTv2;
    private final TextView mTv3;

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mWheel1 = new WheelView<>(context);
        mTv1 = new TextView(context);
        mWheel2 = new WheelView<>(context);
        mTv2 = new TextView(context);
        mTv3 = new TextView(context);
        // Width 0 with weight 1 gives each wheel half of the width left after the labels, which
        // use LinearLayout's default wrap-content params.
        addView(mWheel1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mTv1);
        addView(mWheel2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mTv2);
        addView(mTv3);
    }

    public void setData(List<String> opt1, List<String> opt2) {
        // The wheels are independent: setting one list does not change the other wheel's data.
        mWheel1.setData(opt1);
        mWheel2.setData(opt2);
    }

    /** A null label is hidden. */
    public void setTv(String label1, String label2, String label3) {
        setLabel(mTv1, label1);
        setLabel(mTv2, label2);
        setLabel(mTv3, label3);
    }

    private void setLabel(TextView tv, String label) {
        tv.setText(label);
        // GONE rather than INVISIBLE, so a hidden label gives up its width to the weighted wheels.
        tv.setVisibility(label == null ? GONE : VISIBLE);
    }

    public void setTextSize(int textSize, boolean isSp) {
        // Only the wheels are styled here; the labels keep their own text size.
        mWheel1.setTextSize(textSize, isSp);
        mWheel2.setTextSize(textSize, isSp);
    }

    public void setDividerColorRes(int colorRes) {
        mWheel1.setDividerColorRes(colorRes);
        mWheel2.setDividerColorRes(colorRes);
    }

    public void setShowDivider(boolean showDivider) {
        mWheel1.setShowDivider(showDivider);
        mWheel2.setShowDivider(showDivider);
    }

    public void setLineSpacing(int lineSpacing) {
        mWheel1.setLineSpacing(lineSpacing);
        mWheel2.setLineSpacing(lineSpacing);
    }

    public void setOpt1SelectedPosition(int position) {
        // The position is an index into the list given to setData for this wheel, e.g. 5 selects
        // opt1.get(5).
        mWheel1.setSelectedItemPosition(position);
    }

    public int getOpt1SelectedPosition() {
        return mWheel1.getSelectedItemPosition();
    }

    public void setOpt2SelectedPosition(int position) {
        mWheel2.setSelectedItemPosition(position);
    }

    public int getOpt2SelectedPosition() {
        return mWheel2.getSelectedItemPosition();
    }
}
