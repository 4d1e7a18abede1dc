// Replacement for PhotoPicker 0.9.x with crop (me.iwf.photopicker, not served by any registry): the choice goes to the system's image picker through PhotoPickerActivity.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final int CROP_CODE = 101;

    /** Result extra: the chosen photos' file paths (ArrayList of String), when not cropping. */
    public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /** Result extra: the cropped photo's file path, when cropping. */
    public final static String KEY_CAMEAR_PATH = "CAMEAR_PATH";

    public final static String EXTRA_MAX_COUNT = "MAX_COUNT";
    public final static String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public final static String EXTRA_OPEN_CROP = "OPEN_CROP";
    public final static String EXTRA_CROP_X = "CROP_X";
    public final static String EXTRA_CROP_Y = "CROP_Y";
    public final static String EXTRA_CROP_TOOLBARCOLOR = "TOOLBAR_COLORS";
    public final static String EXTRA_CROP_STATUSBARCOLOR = "STATUSBAR_COLORS";
    public final static String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Bundle mPickerOptionsBundle = new Bundle();

        /** Starts the picker; the result comes back with {@link #CROP_CODE} when cropping, else {@link #REQUEST_CODE}. */
        public void start(@NonNull Activity activity) {
            int requestCode = mPickerOptionsBundle.getBoolean(EXTRA_OPEN_CROP, false) ? CROP_CODE : REQUEST_CODE;
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtras(mPickerOptionsBundle);
            activity.startActivityForResult(intent, requestCode);
        }

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPickerOptionsBundle.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            mPickerOptionsBundle.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        public PhotoPickerBuilder setCrop(boolean isCrop) {
            mPickerOptionsBundle.putBoolean(EXTRA_OPEN_CROP, isCrop);
            return this;
        }

        public PhotoPickerBuilder setCropXY(int x, int y) {
            mPickerOptionsBundle.putInt(EXTRA_CROP_X, x);
            mPickerOptionsBundle.putInt(EXTRA_CROP_Y, y);
            return this;
        }

        public PhotoPickerBuilder setCropColors(@ColorRes int toolbarColor, @ColorRes int statusBarColor) {
            mPickerOptionsBundle.putInt(EXTRA_CROP_TOOLBARCOLOR, toolbarColor);
            mPickerOptionsBundle.putInt(EXTRA_CROP_STATUSBARCOLOR, statusBarColor);
            return this;
        }
    }
}
