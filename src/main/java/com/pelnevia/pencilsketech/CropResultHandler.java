/*
 * Does all its work in the constructor, reading and writing the activity's fields directly, so
 * selectedBitmap must be set before it is built. Every filter starts from the same photo and
 * returns a new bitmap, so the ten steps do not depend on one another's order.
 */
package com.pelnevia.pencilsketech;

import android.graphics.Bitmap;

import c.c.a.Filters;

/**
 * Runs after a crop result has set selectedBitmap: shows the interstitial if one has loaded, and
 * rebuilds the ten previews from the picked photo with the filters that onCreate uses.
 */
public class CropResultHandler {
    public CropResultHandler(photofilter activity) {
        // Skipped while no interstitial has loaded.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
        Filters f = new Filters();
        Bitmap photo = activity.selectedBitmap;
        // The first preview is the photo turned 90° clockwise, not a colour filter.
        activity.previewOne.setImageBitmap(activity.rotatedBitmap = f.rotate(photo, 90));
        // Each bitmap is both stored in the activity's field and shown in its preview.
        activity.previewTwo.setImageBitmap(activity.previewTwoBitmap = f.grayscale(photo));
        activity.previewThree.setImageBitmap(activity.previewThreeBitmap = f.tone(photo, 1, 2, 1, 5));
        activity.previewFour.setImageBitmap(activity.previewFourBitmap = f.posterize(photo, 7));
        activity.previewFive.setImageBitmap(activity.previewFiveBitmap = f.sepia(photo));
        activity.previewSix.setImageBitmap(activity.previewSixBitmap = f.emboss(photo));
        activity.previewSeven.setImageBitmap(activity.previewSevenBitmap = f.blackAndWhite(photo));
        activity.previewEight.setImageBitmap(activity.previewEightBitmap = f.contrast(photo, 1.5));
        activity.previewNine.setImageBitmap(activity.previewNineBitmap = f.negative(photo));
        activity.previewTen.setImageBitmap(activity.previewTenBitmap = f.sketch(photo));
    }
}
