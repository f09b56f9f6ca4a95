package c.c.a;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    private final b_2 f = new b_2();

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
        assertEquals(gray(124), f.b(src).getPixel(0, 0));
        assertEquals(Color.rgb(55, 155, 205), f.c(src).getPixel(0, 0));
        assertEquals(Color.rgb(213, 85, 43), f.d(src, 7).getPixel(0, 0));
        assertEquals(Color.rgb(164, 146, 114), f.e(src).getPixel(0, 0));
        assertEquals(Color.rgb(236, 86, 11), f.f(src, 1.5).getPixel(0, 0));
        assertEquals(Color.rgb(0, 255, 128), f.f(src, 1.5).getPixel(1, 0));
        assertEquals(Color.rgb(126, 125, 129), f.g(src, 1, 2, 1, 5).getPixel(0, 0));
        assertEquals(gray(0), f.i(src).getPixel(0, 0));
        assertEquals(gray(255), f.i(src).getPixel(1, 0));
        assertEquals(0x80, Color.alpha(f.c(src).getPixel(2, 0)));
        assertEquals(0x80, Color.alpha(f.h(src).getPixel(2, 0)));
        assertEquals(Color.rgb(200, 100, 50), src.getPixel(0, 0));
    }

    @Test
    public void sketchAndEmbossReadNeighboursWithEdgesClampedToTheImage() {
        // A white left column beside black: the edge is dark in the sketch, flat areas white.
        int w = Color.WHITE, k = Color.BLACK;
        Bitmap src = image(3, w, k, k, w, k, k, w, k, k);
        Bitmap sketch = f.a(src);
        assertEquals(gray(0), sketch.getPixel(0, 0));
        assertEquals(gray(0), sketch.getPixel(1, 1));
        assertEquals(gray(255), sketch.getPixel(2, 0));
        Bitmap emboss = f.h(src);
        assertEquals(gray(0), emboss.getPixel(1, 1));
        assertEquals(gray(128), emboss.getPixel(2, 2));
        assertEquals(gray(255), f.h(f.c(src)).getPixel(1, 1));
    }

    @Test
    public void rotateTurnsClockwise() {
        int g = Color.GRAY;
        Bitmap src = image(3, Color.RED, g, g, g, g, Color.BLUE);
        Bitmap out = f.j(src, 90);
        assertEquals(2, out.getWidth());
        assertEquals(3, out.getHeight());
        assertEquals(Color.RED, out.getPixel(1, 0));
        assertEquals(Color.BLUE, out.getPixel(0, 2));
    }
}
