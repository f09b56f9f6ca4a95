/*
 * Drives the whole app under Robolectric through its views. launch starts it from the launcher
 * intent, answerGallery taps Gallery and feeds back a result as the picker's, and shown reads the
 * bitmap an ImageView holds. pickPhoto chains these, so most tests start with a known 16×8 photo
 * picked and the previews rebuilt. launch and answerGallery are static because RunApp reuses them.
 */
package com.pelnevia.pencilsketech;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotofilterTest {
    /**
     * The ten preview ImageViews in order; index n is preview n + 1.
     */
    static final int[] PREVIEWS = {R.id.idIVOne, R.id.idIVTwo, R.id.idIVThree, R.id.idIVFour, R.id.idIVFive,
            R.id.idIVSix, R.id.idIVSeven, R.id.idIVEight, R.id.idIVNine, R.id.idIVTen};
    /**
     * Filled by pickPhoto and kept so tests can compare what the app shows against it.
     */
    private final Bitmap photo = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);

    /** Starts the app from its launcher intent, as Android does. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelnevia.pencilsketech");
        // The activity class comes from the launcher intent's component; setup() then runs it
        // through create, start, resume and becoming visible.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps Gallery and answers its request with resultCode and data. */
    static ShadowActivity.IntentForResult answerGallery(Activity activity, int resultCode, Intent data) {
        ((ViewGroup) activity.findViewById(R.id.btnsaveimagefilter).getParent()).getChildAt(0).performClick();
        // The tap above reaches Gallery as the first child of the save button's parent; the
        // request it started is then answered directly, as if the picker returned.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        return request;
    }

    static Bitmap shown(Activity activity, int id) {
        // Throws ClassCastException if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Starts the app and picks a photo of varied colours from a PNG file. */
    private Activity pickPhoto() throws Exception {
        for (int k = 0; k < 16 * 8; k++) {
            // Red rises with the column (0–240), green with the row (0–224) and blue falls with
            // the column (200–80), so every value stays in 0–255 and no two pixels match.
            photo.setPixel(k % 16, k / 16, Color.rgb(k % 16 * 16, k / 16 * 32, 200 - k % 16 * 8));
        }
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the picked photo decodes back equal to photo, which the sameAs
            // check on the big view relies on.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = launch();
        // A file URI as data: CropImage.getActivityResult passes it on as the crop's URI.
        answerGallery(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return activity;
    }

    @Test
    public void startShowsUpdateDialogPreviewsAndBanner() throws Exception {
        Activity activity = launch();
        // The update dialog opens at launch, and its OK button closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        // The previews already hold bitmaps before any photo is picked.
        for (int id : PREVIEWS) {
            assertNotNull(shown(activity, id));
        }
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void galleryAsksForAnImage() throws Exception {
        ShadowActivity.IntentForResult request = answerGallery(launch(), Activity.RESULT_CANCELED, null);
        // 203 is the request code that CropImage's start uses.
        assertEquals(203, request.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
    }

    @Test
    public void cropResultShowsPhotoAndRebuildsPreviewsAndAnErrorChangesNothing() throws Exception {
        Activity activity = pickPhoto();
        Bitmap big = shown(activity, R.id.idIVOriginalImage), rotated = shown(activity, R.id.idIVOne);
        assertTrue(big.sameAs(photo));
        // Turned 90° clockwise, the 16×8 photo is 8 wide, and its top-left pixel lands at the top
        // right, (7, 0).
        assertEquals(8, rotated.getWidth());
        assertEquals(photo.getPixel(0, 0), rotated.getPixel(7, 0));

        // Gallery is answered again, with 204 instead of RESULT_OK; the same bitmap objects still
        // shown prove nothing was replaced.
        answerGallery(activity, 204, new Intent());
        assertSame(big, shown(activity, R.id.idIVOriginalImage));
        assertSame(rotated, shown(activity, R.id.idIVOne));
    }

    @Test
    public void eachPreviewTapShowsItsOwnFilterOfThePickedPhoto() throws Exception {
        Activity activity = pickPhoto();
        for (int n = 0; n < PREVIEWS.length; n++) {
            Bitmap preview = shown(activity, PREVIEWS[n]);
            activity.findViewById(PREVIEWS[n]).performClick();
            // sameAs compares pixels, so the big view need only show an equal bitmap, not the same
            // object.
            assertTrue("preview " + (n + 1), shown(activity, R.id.idIVOriginalImage).sameAs(preview));
        }
    }

    @Test
    public void saveWritesTheFilteredJpegUnderPicturesAndFailsBeforeAFilter() throws Exception {
        Activity activity = pickPhoto();
        activity.findViewById(R.id.btnsaveimagefilter).performClick();
        // Before any preview is tapped, saving fails and writes no row.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image not saved"));
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        assertTrue(resolver.getInsertStatements().isEmpty());

        activity.findViewById(R.id.idIVTwo).performClick();
        activity.findViewById(R.id.btnsaveimagefilter).performClick();
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // The row is read back below under id 1.
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Image.jpg", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Pictures/" + AppConstants.PICTURES_SUBFOLDER, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        // JPEG is lossy, so red at one pixel may differ by up to 8.
        assertEquals(Color.red(shown(activity, R.id.idIVOriginalImage).getPixel(9, 5)), Color.red(saved.getPixel(9, 5)), 8);
    }

    @Test
    public void shareSendsTheFilteredImageThroughAChooserAndFailsBeforeAFilter() throws Exception {
        Activity activity = pickPhoto();
        activity.findViewById(R.id.btnsharefilterimg).performClick();
        // As with saving, sharing fails before a preview is tapped.
        assertEquals("Image not shared", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.idIVNine).performClick();
        activity.findViewById(R.id.btnsharefilterimg).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image goes out as PNG through a content URI, wrapped in a chooser.
        assertEquals("image/png", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
