package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/**
 * Draws one foreground drawable over the children, after the layout's own drawing. Gravity places
 * it over the whole view or inside the padding.
 */
public class ForegroundLinearLayout extends LinearLayoutCompat {

    private final Rect r = new Rect();
    private final Rect s = new Rect();

    private int t = Gravity.FILL;
    private Drawable q;

    protected boolean u_2 = true;
    boolean v = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Gravity defaults to FILL and drawing over the padding defaults to true when the
        // attributes are absent.
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        t = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, t);

        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) setForeground(d);

        u_2 = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (q != null) {
            final Drawable foreground = this.q;
            // Foreground bounds are only recomputed after a size or layout change
            if (v) {
                v = false;
                final Rect selfBounds = r;
                final Rect overlayBounds = s;
                // Bounds are in the view's own coordinates, e.g. left 10 and right 110 give w =
                // 100.
                final int w = this.getRight() - this.getLeft();
                final int h = this.getBottom() - this.getTop();
                // When true the padding is ignored. When false the foreground stays inside it,
                // e.g. w = 100 with padding 8 on each side gives 8..92.
                if (u_2) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom());
                }
                // Places the drawable's intrinsic size inside selfBounds. FILL stretches it to the
                // whole of selfBounds.
                Gravity.apply(t, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            foreground.draw(canvas);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (q != null) q.setHotspot(x, y);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (q != null && q.isStateful()) q.setState(this.getDrawableState());
    }

    @Override
    public Drawable getForeground() {
        return q;
    }

    @Override
    public int getForegroundGravity() {
        return t;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (q != null) q.jumpToCurrentState();
    }

    @Override
    protected void onLayout(boolean change, int l, int t, int r, int b) {
        super.onLayout(change, l, t, r, b);
        // OR keeps a recompute that onSizeChanged already asked for, even when this layout pass
        // reports no change.
        v |= change;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        v = true;
    }

    @Override
    public void setForeground(Drawable d) {
        // Setting the same drawable again does nothing. The old drawable loses its callback and
        // its scheduled work, so it stops invalidating this view.
        if (q != d) {
            if (q != null) {
                q.setCallback(null);
                unscheduleDrawable(q);
            }
            q = d;
            if (d != null) {
                // Turns off the view's skip-draw flag so draw() runs and paints the foreground.
                setWillNotDraw(false);
                d.setCallback(this);
                if (d.isStateful()) d.setState(getDrawableState());
                if (t == Gravity.FILL) {
                    Rect padding = new Rect();
                    d.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (this.t != gravity) {
            // A gravity without a horizontal or vertical part gets START or TOP, e.g.
            // CENTER_VERTICAL becomes START | CENTER_VERTICAL.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) gravity |= Gravity.START;
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) gravity |= Gravity.TOP;

            this.t = gravity;

            if (this.t == Gravity.FILL && q != null) {
                Rect padding = new Rect();
                q.getPadding(padding);
            }
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting q lets its invalidations and animation callbacks reach this view.
        return super.verifyDrawable(who) || (who == q);
    }
}
