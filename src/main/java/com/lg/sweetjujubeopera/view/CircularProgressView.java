/*
 * Draws a light gray full ring and, over it, a red arc with round ends whose length is
 * setProgress's value taken as a percentage.
 */
package com.lg.sweetjujubeopera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, clockwise from the top, shows setProgress(0..100).
 */
public class CircularProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * AudioTest reads this field by name through reflection, so renaming it breaks those checks.
     */
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Two dp in pixels, e.g. 6 px at density 3; both paints share it.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFE8453C);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view, which would
        // otherwise clip its outer half.
        float half = trackPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        // -90 starts the arc at twelve o'clock; 25 sweeps 360 × 25 / 100 = 90 degrees, to three
        // o'clock.
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, progressPaint);
    }
}
