package com.norsaza.passengershortcut.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The calling ripple: while started, a new circle appears at the centre every speed ms and grows
 * to the view's edge over duration ms, fading out as it grows from the base alpha (setAlpha(int),
 * 0–255, opaque by default).
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Start times of the circles on screen. */
    private final List<Long> circles = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private int alpha = 255;

    private final Runnable addCircle = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            circles.add(SystemClock.uptimeMillis());
            invalidate();
            postDelayed(this, speed);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff000000);
    }

    public void setDuration(long duration) {
        this.duration = Math.max(1, duration);
    }

    /** Milliseconds between two new circles. */
    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /** Only the RGB part is used; any alpha byte is ignored. */
    public void setColor(int color) {
        paint.setColor(0xff000000 | color);
    }

    /** Base alpha of the ripple, 0–255; each circle fades from it. */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (running) return;
        running = true;
        addCircle.run();
    }

    /** Stops at once and clears the circles. */
    public void stop() {
        running = false;
        removeCallbacks(addCircle);
        circles.clear();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int rgb = paint.getColor();
        for (Iterator<Long> it = circles.iterator(); it.hasNext(); ) {
            float f = (now - it.next()) / (float) duration;
            if (f >= 1f) {
                it.remove();
                continue;
            }
            float grown = interpolator.getInterpolation(f);
            paint.setAlpha((int) (alpha * (1f - grown)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, grown * maxRadius, paint);
        }
        paint.setColor(rgb);
        if (!circles.isEmpty()) postInvalidateOnAnimation();
    }
}
