/*
 * Builds ForegroundLinearLayout under Robolectric and checks the foreground bounds it computes,
 * its gravity normalizing, and how it swaps drawables. Each layout is made inside the app's
 * launched activity, is given fixed padding, is laid out at a chosen size and is drawn once onto a
 * bitmap canvas.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.soldetor.weparc.customer.R;
import com.soldetor.weparc.customer.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLayoutTest {

    /** The app's own screen, whose AppCompat theme the layout's attributes require. */
    private final Context context = MainActivityTest.launch().get();

    /** Builds the layout as the README's example declares it, with padding 10, 20, 30, 40. */
    private ForegroundLinearLayout layout(String gravity, String insidePadding) {
        // The gravity and padding-mode strings go through the same attribute parsing the
        // constructor uses for XML.
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@drawable/back_word")
                .addAttribute(android.R.attr.foregroundGravity, gravity)
                .addAttribute(R.attr.foregroundInsidePadding, insidePadding)
                .build());
        // The padding is set after construction, so it is already in place when draw() next
        // recomputes the bounds.
        layout.setPadding(10, 20, 30, 40);
        return layout;
    }

    /**
     * layout() at a new size fires onSizeChanged, so the draw that follows recomputes the bounds
     * before they are read.
     */
    private static Rect drawnBounds(ForegroundLinearLayout layout, int width, int height) {
        layout.layout(0, 0, width, height);
        layout.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        return layout.getForeground().getBounds();
    }

    @Test
    public void placesTheForegroundFromItsAttributesOverTheViewOrInsideThePadding() {
        assertEquals(new Rect(0, 0, 200, 100), drawnBounds(layout("fill", "true"), 200, 100));
        ForegroundLinearLayout padded = layout("fill", "false");
        // Inside the padding on a 200 x 100 view the bounds run from 10 to 200 - 30 = 170 across
        // and from 20 to 100 - 40 = 60 down.
        assertEquals(new Rect(10, 20, 170, 60), drawnBounds(padded, 200, 100));
        // A new size recomputes the bounds.
        assertEquals(new Rect(10, 20, 270, 260), drawnBounds(padded, 300, 300));

        ForegroundLinearLayout corner = layout("bottom|right", "false");
        Drawable foreground = corner.getForeground();
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, corner.getForegroundGravity());
        // BOTTOM | RIGHT keeps the intrinsic size and pins it to the padded corner (170, 160), so
        // it reaches back by the drawable's own width and height.
        assertEquals(new Rect(170 - foreground.getIntrinsicWidth(), 160 - foreground.getIntrinsicHeight(), 170, 160),
                drawnBounds(corner, 200, 200));
    }

    @Test
    public void gravityGetsStartOrTopWhereAPartIsMissing() {
        // Built without attributes, so the gravity starts as FILL and each set call below differs
        // from the stored value.
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context);
        layout.setForegroundGravity(Gravity.CENTER_VERTICAL);
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, layout.getForegroundGravity());
        layout.setForegroundGravity(Gravity.RIGHT);
        assertEquals(Gravity.RIGHT | Gravity.TOP, layout.getForegroundGravity());
    }

    @Test
    public void aNewForegroundDropsTheOldOneAndFollowsTheViewState() {
        ForegroundLinearLayout layout = layout("fill", "true");
        Drawable old = layout.getForeground();
        Drawable stateful = context.getDrawable(R.drawable.back_button_background);
        layout.setForeground(stateful);
        // The replaced drawable loses its callback, and the new one points at the layout.
        assertNull(old.getCallback());
        assertSame(layout, stateful.getCallback());

        // Pressing refreshes the drawable state through drawableStateChanged, so the state_pressed
        // check passes only if the new drawable is stateful.
        layout.setPressed(true);
        boolean pressed = false;
        for (int state : stateful.getState()) pressed |= state == android.R.attr.state_pressed;
        assertTrue(pressed);
    }
}
