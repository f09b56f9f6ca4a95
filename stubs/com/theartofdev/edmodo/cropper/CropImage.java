// Stand-in for the image cropper library, which no registry here serves: the system's image
// picker stands in for the crop screen, with the same request code, 203.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;

public class CropImage {
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * Builds the result from the intent's data URI and "error" extra, not the library's parcelled
     * result extra.
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data == null ? null
                : new CropImageView.CropResult(data.getData(), (Exception) data.getSerializableExtra("error"));
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder d(boolean value) {
            return this;
        }

        /** Starts the picker for result, request code 203. */
        public void start(Activity activity) {
            activity.startActivityForResult(intent, 203);
        }
    }
}
