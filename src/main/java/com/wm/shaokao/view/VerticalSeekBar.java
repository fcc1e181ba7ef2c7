/*
 * Lays a stock SeekBar on its side. Measurement and size changes reach the superclass with width
 * and height swapped, and drawing is turned a quarter turn. Touches are handled here, so a
 * finger's height sets the progress. Start and stop tracking are sent from this class, while
 * progress changes still come from the superclass through the same change listener.
 */
package com.wm.shaokao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar laid out and drawn bottom to top: the bottom is 0, the top is max.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Gets the progress once per gesture, after the up event's position has been applied.
     */
    public interface SeekBarTouchListener {
        void onUpTouch(int progress);
    }

    private SeekBarTouchListener mTouchListener;
    private OnSeekBarChangeListener mChangeListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called with the progress when the finger lifts. */
    public void setTouchListener(SeekBarTouchListener listener) {
        mTouchListener = listener;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Kept here as well because the replaced touch handling must call start and stop tracking
        // itself.
        mChangeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track and thumb for a bar as long as this view is tall.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped and then swapped back, so the horizontal bar's length
        // becomes this view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        // Rotating by -90 turns the superclass's left-to-right drawing into bottom-to-top, and
        // translating by the height brings it back inside the view's bounds.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is placed from the rotated size, so it is moved again here.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mChangeListener != null) {
                    mChangeListener.onStartTrackingTouch(this);
                }
                setProgress(progressAt(event));
                break;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event));
                break;
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event));
                if (mChangeListener != null) {
                    mChangeListener.onStopTrackingTouch(this);
                }
                if (mTouchListener != null) {
                    mTouchListener.onUpTouch(getProgress());
                }
                break;
            default:
                break;
        }
        // Returning true for every event while enabled keeps the move and up events coming to this
        // view.
        return true;
    }

    private int progressAt(MotionEvent event) {
        // The top of the view gives max and the bottom gives 0. For example, max 100, height 400
        // and y 100 give 100 - 25 = 75. A touch outside the view yields a value beyond 0..max,
        // which the superclass's setProgress clamps.
        return getMax() - (int) (getMax() * event.getY() / getHeight());
    }
}
