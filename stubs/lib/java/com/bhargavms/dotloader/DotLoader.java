/*
 * Stand-in for the unserved com.bhargavms dotloader library: a loading view that draws a row of dots
 * and, while it is shown, enlarges one dot after the other.
 */
package com.bhargavms.dotloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotLoader extends View {

    private static final int DOTS = 3;
    private static final long STEP_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int active;

    /**
     * The layout attributes go only to View in this stub, so the dot count, radius and colour stay
     * fixed, unlike the library, which reads them from its own attributes.
     */
    public DotLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 5 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (radius * 4 * DOTS) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        float startX = (getWidth() - step * DOTS) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(startX + i * step, y, i == active ? radius * 1.5f : radius, paint);
        }
        active = (active + 1) % DOTS;
        postInvalidateDelayed(STEP_MILLIS);
    }
}
