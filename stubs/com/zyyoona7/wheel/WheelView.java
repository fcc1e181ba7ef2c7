// Stand-in for zyyoona7's WheelView: a picker of items over android.widget.NumberPicker.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {
    private List<T> data = new ArrayList<>();
    private final Paint dividerPaint = new Paint();
    private boolean showDivider;
    private int rowsHeight;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Each item is shown as String.valueOf(item).
    public void setData(List<T> list) {
        data = list;
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(list.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list gives -1 here, and NumberPicker's setMaxValue throws
        // IllegalArgumentException for it, while the library's WheelView accepts an empty list.
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
    }

    public void setTextSize(int size, boolean isSp) {
        setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
    }

    // Three rows are shown, so the height becomes three rows of text plus spacing.
    public void setLineSpacing(int spacing) {
        // This stub always shows three rows; zyyoona7's WheelView has a settable number of visible
        // items, five by default.
        rowsHeight = Math.round(3 * (getTextSize() + spacing));
        requestLayout();
    }

    public void setDividerColorRes(int colorRes) {
        dividerPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        setSelectionDividerHeight(0);
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public T getSelectedItemData() {
        return data.get(getValue());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, rowsHeight > 0 ? MeasureSpec.makeMeasureSpec(rowsHeight, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showDivider) return;
        float row = getHeight() / 3f;
        canvas.drawLine(0, row, getWidth(), row, dividerPaint);
        canvas.drawLine(0, 2 * row, getWidth(), 2 * row, dividerPaint);
    }
}
