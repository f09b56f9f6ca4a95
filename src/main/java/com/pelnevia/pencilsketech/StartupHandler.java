/*
 * Calls each ad SDK's initialize with the activity as context, Google Mobile Ads first, then
 * Audience Network.
 */
package com.pelnevia.pencilsketech;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

/** Initializes the ad SDKs for an activity, before it sets up any ad. */
public class StartupHandler {
    public StartupHandler(Activity activity) {
        MobileAds.initialize(activity);
        AudienceNetworkAds.initialize(activity);
    }
}
