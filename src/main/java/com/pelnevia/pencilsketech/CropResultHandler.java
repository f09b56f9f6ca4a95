package com.pelnevia.pencilsketech;

import android.graphics.Bitmap;

/**
 * Runs after a crop result has set selectedBitmap: shows the interstitial if one has loaded, and
 * rebuilds the ten previews from the picked photo with the filters that onCreate uses.
 */
public class CropResultHandler {
    public CropResultHandler(photofilter activity) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
        c.c.a.b_2 f = new c.c.a.b_2();
        Bitmap photo = activity.selectedBitmap;
        activity.previewOne.setImageBitmap(activity.rotatedBitmap = f.j(photo, 90));
        activity.previewTwo.setImageBitmap(activity.previewTwoBitmap = f.b(photo));
        activity.previewThree.setImageBitmap(activity.previewThreeBitmap = f.g(photo, 1, 2, 1, 5));
        activity.previewFour.setImageBitmap(activity.previewFourBitmap = f.d(photo, 7));
        activity.previewFive.setImageBitmap(activity.previewFiveBitmap = f.e(photo));
        activity.previewSix.setImageBitmap(activity.previewSixBitmap = f.h(photo));
        activity.previewSeven.setImageBitmap(activity.previewSevenBitmap = f.i(photo));
        activity.previewEight.setImageBitmap(activity.previewEightBitmap = f.f(photo, 1.5));
        activity.previewNine.setImageBitmap(activity.previewNineBitmap = f.c(photo));
        activity.previewTen.setImageBitmap(activity.previewTenBitmap = f.a(photo));
    }
}
