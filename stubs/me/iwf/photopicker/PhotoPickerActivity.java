// Replacement for PhotoPicker 0.9.x with crop (me.iwf.photopicker, not served by any registry): opens the system's image picker, copies the chosen image into the cache dir, crops it to the asked ratio and returns its path.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    private static final int PICK_IMAGE = 1;
    private static final int MAX_CROP_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (pick.resolveActivity(getPackageManager()) == null) {
                pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                String path = toFilePath(data.getData());
                Intent result = new Intent();
                if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_OPEN_CROP, false)) {
                    result.putExtra(PhotoPicker.KEY_CAMEAR_PATH, crop(path,
                            getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_X, 1),
                            getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_Y, 1)));
                } else {
                    // Only the one image chosen in the system picker is returned in this list, so
                    // any maximum count the caller asks for has no effect here, unlike
                    // PhotoPicker's own activity, which lets the user tick several photos up to
                    // that maximum.
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(path);
                    result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
                }
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /** A file Uri is read in place; any other (content) Uri is copied into the cache dir. */
    private String toFilePath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "photopicker_" + System.currentTimeMillis());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** Cuts the middle x:y part out of the image and saves it as a JPEG in the cache dir. */
    private String crop(String path, int x, int y) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_CROP_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            throw new IOException("not an image: " + path);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if ((long) width * y > (long) height * x) {
            width = (int) ((long) height * x / y);
        } else {
            height = (int) ((long) width * y / x);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        File file = new File(getCacheDir(), "photopicker_crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
