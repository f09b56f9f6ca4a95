// Stand-in for the Audience Network SDK's banner sizes.
package com.facebook.ads;

public enum AdSize {
    /**
     * The only size here; the SDK also has BANNER_HEIGHT_90 and others.
     */
    BANNER_HEIGHT_50(50);

    /** The banner's height in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
