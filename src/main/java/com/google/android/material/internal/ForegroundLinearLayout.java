/*
 * Paints a single foreground Drawable on top of a LinearLayoutCompat and its children, either over
 * the whole view or inside its padding. The constructor reads the gravity, the drawable and the
 * padding mode from styled attributes, and setForeground and setForegroundGravity change them
 * later and request a new layout. onSizeChanged and onLayout only raise the
 * foregroundBoundsChanged flag, and draw() turns it into drawable bounds with Gravity.apply before
 * painting. The remaining overrides pass hotspot, drawable state, state jumps and invalidation
 * callbacks between the view and the drawable, so a stateful or animated foreground follows the
 * view.
 */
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

    /**
     * Both rects are reused by every recompute in draw(), so drawing allocates none: selfBounds is
     * the area the gravity works in, and overlayBounds receives the placed result that goes to the
     * drawable.
     */
    private final Rect selfBounds = new Rect();
    private final Rect overlayBounds = new Rect();

    private int foregroundGravity = Gravity.FILL;
    /**
     * Stays null unless the attribute or setForeground supplies one, and every override below
     * checks for null first.
     */
    private Drawable foreground;

    protected boolean mForegroundInPadding = true;
    /**
     * Raised by onSizeChanged and onLayout and cleared only by draw(), so the bounds cost is paid
     * once per change rather than on every frame.
     */
    boolean foregroundBoundsChanged = false;

    public ForegroundLinearLayout(Context context) {
        // The shorter constructors pass null attributes and style 0 down to the three-argument
        // one, so all of them read the same defaults.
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
        foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);

        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        // Going through setForeground attaches the callback, copies the view's drawable state and
        // clears the skip-draw flag, which assigning the field directly would not do.
        if (d != null) setForeground(d);

        mForegroundInPadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        // Recycling returns the TypedArray to the system, so every read must come before this
        // line.
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The layout and its children are drawn first, so the foreground lands on top of them.
        super.draw(canvas);
        if (foreground != null) {
            // Foreground bounds are only recomputed after a size or layout change
            if (foregroundBoundsChanged) {
                foregroundBoundsChanged = false;
                // Bounds are in the view's own coordinates, e.g. left 10 and right 110 give w =
                // 100.
                final int w = this.getRight() - this.getLeft();
                final int h = this.getBottom() - this.getTop();
                // When true the padding is ignored. When false the foreground stays inside it,
                // e.g. w = 100 with padding 8 on each side gives 8..92.
                if (mForegroundInPadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom());
                }
                // Places the drawable's intrinsic size inside selfBounds. FILL stretches it to the
                // whole of selfBounds.
                Gravity.apply(foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            // The drawable is painted on every draw call, with the bounds from the last recompute.
            foreground.draw(canvas);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        // Drawable.setHotspot exists from API 21, which the TargetApi annotation marks, and it
        // lets a ripple foreground start where the touch is.
        if (foreground != null) foreground.setHotspot(x, y);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful drawable gets the view's state, such as pressed or focused, so it can
        // change its look.
        if (foreground != null && foreground.isStateful()) foreground.setState(this.getDrawableState());
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    public int getForegroundGravity() {
        return foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Skips any running state-change animation of the foreground, along with those of the
        // layout's own drawables.
        if (foreground != null) foreground.jumpToCurrentState();
    }

    @Override
    protected void onLayout(boolean change, int l, int t, int r, int b) {
        super.onLayout(change, l, t, r, b);
        // OR keeps a recompute that onSizeChanged already asked for, even when this layout pass
        // reports no change.
        foregroundBoundsChanged |= change;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Set on every size change, because the width and height used in draw() have changed.
        foregroundBoundsChanged = true;
    }

    @Override
    public void setForeground(Drawable d) {
        // Setting the same drawable again does nothing. The old drawable loses its callback and
        // its scheduled work, so it stops invalidating this view.
        if (foreground != d) {
            if (foreground != null) {
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }
            foreground = d;
            if (d != null) {
                // Turns off the view's skip-draw flag so draw() runs and paints the foreground.
                setWillNotDraw(false);
                // The view becomes the drawable's callback, and verifyDrawable accepts it, so the
                // drawable's invalidate and scheduling calls reach this view.
                d.setCallback(this);
                if (d.isStateful()) d.setState(getDrawableState());
                if (foregroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    d.getPadding(padding);
                }
            } else {
                // Without a foreground the view may skip its own draw again.
                setWillNotDraw(true);
            }
            requestLayout();
            // The layout request lets the bounds be recomputed, and invalidate repaints the view
            // with the new drawable.
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        // The comparison uses the value before normalizing, so calling again with CENTER_VERTICAL
        // after it was stored as START | CENTER_VERTICAL runs the body a second time.
        if (this.foregroundGravity != gravity) {
            // A gravity without a horizontal or vertical part gets START or TOP, e.g.
            // CENTER_VERTICAL becomes START | CENTER_VERTICAL.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) gravity |= Gravity.START;
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) gravity |= Gravity.TOP;

            this.foregroundGravity = gravity;

            if (this.foregroundGravity == Gravity.FILL && foreground != null) {
                Rect padding = new Rect();
                foreground.getPadding(padding);
            }
            // Only a layout is requested here, and any repaint follows from that pass.
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the foreground lets its invalidations and animation callbacks reach this view.
        return super.verifyDrawable(who) || (who == foreground);
    }
}
