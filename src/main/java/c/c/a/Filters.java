/*
 * Produces filtered copies of a bitmap and only reads the source. Each colour filter hands a
 * per-pixel rule to colour. colour unpacks every ARGB pixel into one reused three-int array and
 * lets the rule rewrite it. It then clamps each channel to 0–255 and repacks it under the source
 * pixel's alpha; channels is colour with one rule per channel. sketch and emboss go through
 * neighbourhood, which first grays every pixel, then evaluates a rule at each position and writes
 * one clamped value to all three channels. rotate alone uses a Matrix.
 */
package c.c.a;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.IntBinaryOperator;
import java.util.function.IntUnaryOperator;

/**
 * The ten photo filters behind photofilter's previews. Each returns a new bitmap and keeps alpha;
 * a neighbour outside the image is the nearest pixel inside it.
 */
public class Filters {

    /**
     * Gets one output gray from gray(x, y), which clamps its coordinates, so x ± 1 at an edge
     * reads the edge pixel itself.
     */
    private interface Neighbourhood {
        int of(IntBinaryOperator gray, int x, int y);
    }

    /** Pencil sketch: flat areas white, edges dark lines. */
    public Bitmap sketch(Bitmap source) {
        // Flat area: both differences are 0, giving 255. White left of black: 255 − |0 − 255| − 0
        // = 0.
        return neighbourhood(source, (gray, x, y) -> 255
                - Math.abs(gray.applyAsInt(x + 1, y) - gray.applyAsInt(x - 1, y))
                - Math.abs(gray.applyAsInt(x, y + 1) - gray.applyAsInt(x, y - 1)));
    }

    public Bitmap grayscale(Bitmap source) {
        return colour(source, c -> Arrays.fill(c, gray(c)));
    }

    public Bitmap negative(Bitmap source) {
        return channels(source, v -> 255 - v);
    }

    /** Posterize: each channel to the nearest of {@code levels} evenly spaced values. */
    public Bitmap posterize(Bitmap source, int levels) {
        // levels 7: step 42.5, so 200 → round(4.71) = 5 → 212.5 → 213, and 50 → 1 → 42.5 → 43.
        double step = 255.0 / (levels - 1);
        return channels(source, v -> (int) Math.round(Math.round(v / step) * step));
    }

    public Bitmap sepia(Bitmap source) {
        return colour(source, c -> {
            // The originals are copied first because each new channel reads all three; light
            // pixels exceed 255, and colour clamps them.
            int r = c[0], g = c[1], b = c[2];
            c[0] = (int) (.393 * r + .769 * g + .189 * b);
            c[1] = (int) (.349 * r + .686 * g + .168 * b);
            c[2] = (int) (.272 * r + .534 * g + .131 * b);
        });
    }

    /** Contrast: each channel stretched by k around 128. */
    public Bitmap contrast(Bitmap source, double k) {
        // k 1.5: 200 → 236; 10 → −49, clamped to 0. The cast truncates toward zero.
        return channels(source, v -> (int) ((v - 128) * k + 128));
    }

    /** Toning: gray plus depth times each channel's tone. */
    public Bitmap tone(Bitmap source, int depth, int red, int green, int blue) {
        return colour(source, c -> {
            int v = gray(c);
            c[0] = v + depth * red;
            c[1] = v + depth * green;
            c[2] = v + depth * blue;
        });
    }

    /** Emboss: flat areas mid-gray. */
    public Bitmap emboss(Bitmap source) {
        return neighbourhood(source, (gray, x, y) -> 128 + gray.applyAsInt(x + 1, y + 1) - gray.applyAsInt(x - 1, y - 1));
    }

    /** Black and white: white where gray is at least 128. */
    public Bitmap blackAndWhite(Bitmap source) {
        return colour(source, c -> Arrays.fill(c, gray(c) >= 128 ? 255 : 0));
    }

    /** Rotates clockwise by the given degrees. */
    public Bitmap rotate(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        // Positive angles turn clockwise on Android's y-down canvas; createBitmap sizes the result
        // to the turned bounds, so 90 swaps width and height.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Fills the reused array c with the pixel's channels. */
    private static int[] rgb(int pixel, int[] c) {
        // Masking after the shift drops alpha and any sign extension; the callers take alpha back
        // from the original pixel.
        c[0] = pixel >> 16 & 255;
        c[1] = pixel >> 8 & 255;
        c[2] = pixel & 255;
        return c;
    }

    private static int gray(int[] c) {
        // The weights sum to 1000, so the result stays in 0–255; (200, 100, 50) gives 124200 /
        // 1000 = 124.
        return (299 * c[0] + 587 * c[1] + 114 * c[2]) / 1000;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    private static int[] pixels(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    private static Bitmap channels(Bitmap source, IntUnaryOperator op) {
        // setAll reads c[n] just before writing it, so rewriting in place needs no copy.
        return colour(source, c -> Arrays.setAll(c, n -> op.applyAsInt(c[n])));
    }

    private static Bitmap colour(Bitmap source, Consumer<int[]> op) {
        int[] pixels = pixels(source), c = new int[3];
        for (int k = 0; k < pixels.length; k++) {
            op.accept(rgb(pixels[k], c));
            pixels[k] = pixels[k] & 0xFF000000 | clamp(c[0]) << 16 | clamp(c[1]) << 8 | clamp(c[2]);
        }
        return Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }

    private static Bitmap neighbourhood(Bitmap source, Neighbourhood op) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = pixels(source), grays = new int[pixels.length], c = new int[3];
        for (int k = 0; k < pixels.length; k++) {
            grays[k] = gray(rgb(pixels[k], c));
        }
        // x = −1 reads column 0 and x = w reads column w − 1; rows clamp the same way.
        IntBinaryOperator gray = (x, y) -> grays[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
        for (int k = 0; k < pixels.length; k++) {
            // Multiplying by 0x010101 copies the clamped byte into red, green and blue: 128 gives
            // 0x808080.
            pixels[k] = pixels[k] & 0xFF000000 | clamp(op.of(gray, k % w, k / w)) * 0x010101;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
