/*
 * Stand-in for the unserved com.jem rubberpicker library: a bar with two thumbs choosing a range
 * between a lowest (0) and a highest (5000, the app's default upper price) value. Dragging moves the
 * thumb nearest the touch; the listener hears the start, every change and the end of each drag.
 */
package com.jem.rubberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RubberRangePicker extends View {

    private static final int MIN_VALUE = 0;
    /**
     * The range is fixed at 0 to 5000 and no XML attributes are read, whereas the library takes
     * its minimum, maximum and look from attributes and setters; the thumbs here jump straight to
     * the touch with none of the library's elastic stretch.
     */
    private static final int MAX_VALUE = 5000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int startValue = MIN_VALUE;
    private int endValue = MAX_VALUE;
    private boolean draggingStart;
    private OnRubberRangePickerChangeListener listener;

    public RubberRangePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(3 * density);
    }

    public int getCurrentStartValue() {
        return startValue;
    }

    public int getCurrentEndValue() {
        return endValue;
    }

    public void setOnRubberRangePickerChangeListener(OnRubberRangePickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float startX = xOf(startValue);
        float endX = xOf(endValue);
        canvas.drawLine(left(), y, right(), y, trackPaint);
        canvas.drawLine(startX, y, endX, y, rangePaint);
        canvas.drawCircle(startX, y, thumbRadius, rangePaint);
        canvas.drawCircle(endX, y, thumbRadius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep a surrounding pager from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                draggingStart = Math.abs(x - xOf(startValue)) < Math.abs(x - xOf(endValue))
                        || (startValue == endValue && x < xOf(startValue));
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / (right() - left())));
        int value = MIN_VALUE + Math.round(fraction * (MAX_VALUE - MIN_VALUE));
        if (draggingStart) {
            value = Math.min(value, endValue);
            if (value == startValue) {
                return;
            }
            startValue = value;
        } else {
            value = Math.max(value, startValue);
            if (value == endValue) {
                return;
            }
            endValue = value;
        }
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, startValue, endValue, true);
        }
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(int value) {
        return left() + (right() - left()) * (value - MIN_VALUE) / (MAX_VALUE - MIN_VALUE);
    }

    public interface OnRubberRangePickerChangeListener {
        void onProgressChanged(RubberRangePicker rangePicker, int leftPinIndex, int rightPinIndex, boolean fromUser);

        void onStartTrackingTouch(RubberRangePicker rangePicker, boolean fromUser);

        void onStopTrackingTouch(RubberRangePicker rangePicker, boolean fromUser);
    }
}
