/*
 * Checks the launcher's FloatingActionButton by drawing it into bitmaps with native graphics, so
 * real pixels can be compared before, during and after a touch. The class sits in BaseButton's
 * package so it can read the protected touchX.
 */
package main.module.base.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import welmebex.apps.aflatoonapps.mathtricks.EnglishFragment;
import welmebex.apps.aflatoonapps.mathtricks.EnglishFragment_Favourite;
import welmebex.apps.aflatoonapps.mathtricks.FloatingActionButton;
import welmebex.apps.aflatoonapps.mathtricks.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's round button: its ripple, its circular mask and its click. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseButtonTest {

    /**
     * Each call draws the whole view once; the loop below expects repeated draws to carry the
     * ripple to its end.
     */
    private static Bitmap draw(FloatingActionButton fab) {
        Bitmap bitmap = Bitmap.createBitmap(fab.getWidth(), fab.getHeight(), Bitmap.Config.ARGB_8888);
        fab.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void touchDrawsARippleUntilItCoversTheButtonAndClicks() {
        EnglishFragment launcher = Robolectric.buildActivity(EnglishFragment.class).setup().get();
        FloatingActionButton fab = launcher.findViewById(R.id.fab);
        assertEquals(fab.dpToPx(56, fab.getResources()), fab.getWidth());
        Bitmap before = draw(fab);
        assertEquals(-1f, fab.touchX, 0);

        // Presses at x 10, y 28; the button records that point and restarts the ripple at
        // rippleSize.
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 28, 0));
        assertEquals(10f, fab.touchX, 0);
        Bitmap after = draw(fab);
        assertNotEquals(before.getPixel(10, 28), after.getPixel(10, 28));
        // A pixel 35 px to the right is unchanged, since the ripple is still small after one draw.
        assertEquals(before.getPixel(45, 28), after.getPixel(45, 28));
        assertEquals(0, Color.alpha(after.getPixel(0, 0)));

        // makeCircle resets touchX to -1 once the radius passes the farthest corner; for a
        // 56-pixel square touched at (10, 28) that distance is hypot(46, 28), about 53.9. The cap
        // of 100 draws stops the loop if the ripple never ends.
        for (int i = 0; i < 100 && fab.touchX != -1; i++) {
            draw(fab);
        }
        assertEquals(-1f, fab.touchX, 0);
        assertEquals(before.getPixel(10, 28), draw(fab).getPixel(10, 28));

        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 28, 0));
        // A click is posted to the main looper on ACTION_UP, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EnglishFragment_Favourite.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toCircleBitmapClearsTheCorners() {
        FloatingActionButton fab = (FloatingActionButton) Robolectric.buildActivity(EnglishFragment.class)
                .setup().get().findViewById(R.id.fab);
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        // The corners must turn transparent, the centre must keep the source colour, and a pixel
        // just inside the top edge must stay visible.
        Bitmap circle = fab.toCircleBitmap(square);
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(0, Color.alpha(circle.getPixel(39, 39)));
        assertEquals(Color.RED, circle.getPixel(20, 20));
        assertTrue(Color.alpha(circle.getPixel(20, 1)) > 0);
    }
}
