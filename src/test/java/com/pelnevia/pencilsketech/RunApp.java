/*
 * Launches the app, optionally picks the image file named by the image property and taps the
 * preview numbered by filter, then draws the whole window into a PNG. It reuses PhotofilterTest's
 * launch and answerGallery.
 */
package com.pelnevia.pencilsketech;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command, left out of the test run: Robolectric as the app's Android host. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Activity activity = PhotofilterTest.launch();
        String image = System.getProperty("image");
        if (image != null) {
            PhotofilterTest.answerGallery(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(image))));
        }
        String filter = System.getProperty("filter");
        if (filter != null) {
            // filter is 1-based; a value outside 1–10 throws ArrayIndexOutOfBoundsException, and a
            // non-number throws NumberFormatException.
            activity.findViewById(PhotofilterTest.PREVIEWS[Integer.parseInt(filter) - 1]).performClick();
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory; FileOutputStream throws if target does
        // not exist.
        try (FileOutputStream out = new FileOutputStream("target/photofilter.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
