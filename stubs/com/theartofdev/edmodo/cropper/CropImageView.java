// Stand-in for the image cropper library, which no registry here serves: the crop screen is
// not rebuilt, so a result is the picked image as it is.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public enum Guidelines {
        /**
         * The library also offers OFF and ON_TOUCH.
         */
        ON
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        /** The error that an error result carries, else null. */
        public Exception getError() {
            return error;
        }
    }
}
