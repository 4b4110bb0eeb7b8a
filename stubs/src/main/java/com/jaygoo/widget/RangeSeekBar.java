// Stand-in for Jay-Goo's RangeSeekBar: a one-thumb slider usable in layout XML. It draws a track,
// the filled part up to the value, a thumb and, above the thumb, the indicator text (set through
// getLeftSeekBar(), or else the value in the decimal format, if one is set). Dragging moves the
// value and tells the listener. The range is 0..100 unless the layout sets rsb_min / rsb_max, and
// rsb_steps sets the number of steps; these attributes are read by name.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Draws a one-thumb slider and turns each touch's x position into a value, which is clamped to
 * min..max, snapped to a step when auto-bonding is on, redrawn, and reported to the listener only
 * when it changes. There is only one thumb here, so the listener gets the same value as both left
 * and right; the library also offers a range mode with a second, right-hand thumb.
 */
public class RangeSeekBar extends View {
    private static final int TRACK_COLOR = 0xFFD7D7D7;
    private static final int PROGRESS_COLOR = 0xFFF97C3C;
    private static final int THUMB_COLOR = 0xFFFFFFFF;
    private static final int TEXT_COLOR = 0xFF333333;

    private final SeekBar leftSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0f;
    private float max = 100f;
    private float value;
    private int steps;
    private boolean stepsAutoBonding;
    private DecimalFormat indicatorFormat;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("rsb_min".equals(name)) {
                    min = parse(attrs.getAttributeValue(i), min);
                } else if ("rsb_max".equals(name)) {
                    max = parse(attrs.getAttributeValue(i), max);
                } else if ("rsb_steps".equals(name)) {
                    steps = (int) parse(attrs.getAttributeValue(i), steps);
                }
            }
        }
        if (max <= min) {
            max = min + 1f;
        }
        value = min;
        setClickable(true);
    }

    private static float parse(String text, float fallback) {
        try {
            return text == null ? fallback : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setProgress(float progress) {
        applyValue(progress, false);
    }

    public void setSteps(int steps) {
        this.steps = Math.max(0, steps);
        invalidate();
    }

    public void setStepsAutoBonding(boolean stepsAutoBonding) {
        this.stepsAutoBonding = stepsAutoBonding;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        this.indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    // Clamps to the range, snaps to the nearest step when auto-bonding, and reports a change.
    private void applyValue(float newValue, boolean fromUser) {
        float v = Math.max(min, Math.min(max, newValue));
        if (stepsAutoBonding && steps > 0) {
            float step = (max - min) / steps;
            v = min + Math.round((v - min) / step) * step;
        }
        if (v == value) {
            return;
        }
        value = v;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, value, fromUser);
        }
    }

    private float thumbRadius() {
        return 10f * density;
    }

    private float textSize() {
        return 12f * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float trackY() {
        return getPaddingTop() + textSize() * 1.5f + thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(getPaddingTop() + textSize() * 1.5f + thumbRadius() * 2
                + getPaddingBottom());
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = Math.max(left, trackRight());
        float y = trackY();
        float x = left + (right - left) * (value - min) / (max - min);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4f * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawLine(left, y, x, y, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * density);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawCircle(x, y, thumbRadius(), paint);

        String text = leftSeekBar.indicatorText;
        if (text == null && indicatorFormat != null) {
            text = indicatorFormat.format(value);
        }
        if (text != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(TEXT_COLOR);
            paint.setTextSize(textSize());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y - thumbRadius() - textSize() * 0.4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = trackLeft();
        float right = Math.max(left + 1f, trackRight());
        float touched = min + (event.getX() - left) / (right - left) * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                applyValue(touched, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                applyValue(touched, true);
                return true;
            case MotionEvent.ACTION_UP:
                applyValue(touched, true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
