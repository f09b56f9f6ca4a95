/*
 * Checks Filters on tiny bitmaps under Robolectric, comparing pixels with values worked out by
 * hand from each filter's formula.
 */
package c.c.a;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    private final Filters f = new Filters();

    /**
     * Colours are row-major, and the height is colours.length / w, so the count must be a multiple
     * of w.
     */
    private static Bitmap image(int w, int... colors) {
        return Bitmap.createBitmap(colors, w, colors.length / w, Bitmap.Config.ARGB_8888);
    }

    private static int gray(int v) {
        return Color.rgb(v, v, v);
    }

    @Test
    public void colourFiltersFollowTheirRulesClampAndKeepAlpha() {
        // gray(200, 100, 50) = 124; gray(10, 250, 128) = 164.
        Bitmap src = image(3, Color.rgb(200, 100, 50), Color.rgb(10, 250, 128), Color.argb(0x80, 200, 100, 50));
        assertEquals(gray(124), f.grayscale(src).getPixel(0, 0));
        assertEquals(Color.rgb(55, 155, 205), f.negative(src).getPixel(0, 0));
        // Seven levels step by 42.5: 200 → 213, 100 → 85, 50 → 43.
        assertEquals(Color.rgb(213, 85, 43), f.posterize(src, 7).getPixel(0, 0));
        assertEquals(Color.rgb(164, 146, 114), f.sepia(src).getPixel(0, 0));
        assertEquals(Color.rgb(236, 86, 11), f.contrast(src, 1.5).getPixel(0, 0));
        // Clamping: 10 → −49 → 0 and 250 → 311 → 255, while 128 stays 128.
        assertEquals(Color.rgb(0, 255, 128), f.contrast(src, 1.5).getPixel(1, 0));
        assertEquals(Color.rgb(126, 125, 129), f.tone(src, 1, 2, 1, 5).getPixel(0, 0));
        assertEquals(gray(0), f.blackAndWhite(src).getPixel(0, 0));
        assertEquals(gray(255), f.blackAndWhite(src).getPixel(1, 0));
        // The third pixel has alpha 0x80; both colour and neighbourhood keep it.
        assertEquals(0x80, Color.alpha(f.negative(src).getPixel(2, 0)));
        assertEquals(0x80, Color.alpha(f.emboss(src).getPixel(2, 0)));
        assertEquals(Color.rgb(200, 100, 50), src.getPixel(0, 0));
    }

    @Test
    public void sketchAndEmbossReadNeighboursWithEdgesClampedToTheImage() {
        // A white left column beside black: the edge is dark in the sketch, flat areas white.
        int w = Color.WHITE, k = Color.BLACK;
        // 3×3, row-major: column 0 white, columns 1 and 2 black.
        Bitmap src = image(3, w, k, k, w, k, k, w, k, k);
        Bitmap sketch = f.sketch(src);
        // At (0, 0) the left and upper neighbours clamp to the pixel itself: 255 − |0 − 255| −
        // |255 − 255| = 0.
        assertEquals(gray(0), sketch.getPixel(0, 0));
        assertEquals(gray(0), sketch.getPixel(1, 1));
        assertEquals(gray(255), sketch.getPixel(2, 0));
        Bitmap emboss = f.emboss(src);
        // 128 + gray(2, 2) − gray(0, 0) = 128 + 0 − 255, clamped to 0; after negative it is 128 +
        // 255 − 0, clamped to 255.
        assertEquals(gray(0), emboss.getPixel(1, 1));
        assertEquals(gray(128), emboss.getPixel(2, 2));
        assertEquals(gray(255), f.emboss(f.negative(src)).getPixel(1, 1));
    }

    @Test
    public void rotateTurnsClockwise() {
        int g = Color.GRAY;
        // 3 wide and 2 high, with red top-left and blue bottom-right; turned clockwise they land
        // top-right and bottom-left of a 2×3 result.
        Bitmap src = image(3, Color.RED, g, g, g, g, Color.BLUE);
        Bitmap out = f.rotate(src, 90);
        assertEquals(2, out.getWidth());
        assertEquals(3, out.getHeight());
        assertEquals(Color.RED, out.getPixel(1, 0));
        assertEquals(Color.BLUE, out.getPixel(0, 2));
    }
}
