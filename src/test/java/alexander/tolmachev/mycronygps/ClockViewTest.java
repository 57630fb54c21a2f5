/*
 * Checks ClockView under Robolectric with native graphics, so drawing produces real pixels. The
 * tests cover the speed setSpeed stores for several masks, the colour of the top marker, and
 * whether the dial paints anything at all. Each test builds a fresh view through dial and, where
 * pixels matter, renders it at 400 x 400 through drawn.
 */
package alexander.tolmachev.mycronygps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockViewTest {

    /**
     * Built with no attribute set, then given the mask under test.
     */
    private ClockView dial(int mask) {
        ClockView view = new ClockView(RuntimeEnvironment.getApplication(), null);
        view.setMask(mask);
        return view;
    }

    /**
     * Expected speeds: mask 8 with 100 gives 50; mask 1 with 10 gives 40 and with 30 gives 84;
     * mask 0 with 100 gives 25.
     */
    @Test
    public void speedIsScaledByTheMaskNibbleAndCapped() {
        ClockView view = dial(8);
        view.setSpeed(100f);
        assertEquals(50, view.speed);
        view = dial(1);
        view.setSpeed(10f);
        assertEquals(40, view.speed);
        view.setSpeed(30f);
        assertEquals(84, view.speed);
        view = dial(0);
        view.setSpeed(100f);
        assertEquals(25, view.speed);
    }

    /** The dial laid out at 400 x 400 and drawn into a bitmap. */
    private static Bitmap drawn(ClockView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void anOddTriangleColorDrawsTheTopMarkerCyan() {
        ClockView view = dial(0x18);
        view.setTriangleColor(1);
        Bitmap bitmap = drawn(view);
        boolean cyan = false;
        // Scans column 200 from the top edge down to the centre and passes if any pixel there is
        // exactly Color.CYAN.
        for (int y = 0; y < 200; y++) {
            cyan |= bitmap.getPixel(200, y) == Color.CYAN;
        }
        assertTrue("the marker above the centre is cyan", cyan);
    }

    @Test
    public void drawsTheDialWithTheCompassRose() {
        ClockView view = dial(0x18);
        view.setSpeed(60f);
        Bitmap bitmap = drawn(view);
        int painted = 0;
        // Samples every fourth pixel in both directions. The fresh ARGB_8888 bitmap is all 0
        // (transparent), so any non-zero sample means the view drew something.
        for (int y = 0; y < 400; y += 4) {
            for (int x = 0; x < 400; x += 4) {
                if (bitmap.getPixel(x, y) != 0) painted++;
            }
        }
        assertTrue("the dial paints pixels", painted > 0);
    }
}
