package ixvolio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Stand-in for the camera library the code calls ImagePicker (a device: no camera here). It
 * starts the framework's camera intent for a result, asking the camera app to store the picture
 * at a new MediaStore entry; getBitmap() reads the picture back from there once the result has
 * come. The camera app stores the picture as taken: the orientation flag is accepted but changes
 * nothing.
 */
public class ImagePicker {

    /**
     * Request code of the last picker built; the callers' onActivityResult compares against it.
     */
    public static int REQUEST_CAPTURE = 1;

    private final Activity activity;
    private final String imageFormat;
    private Uri pictureUri;

    private ImagePicker(Activity activity, String imageFormat) {
        this.activity = activity;
        this.imageFormat = imageFormat;
    }

    public void takePicture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + imageFormat);
        pictureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * The picture the camera app stored, or null when there is none or it cannot be read.
     */
    public Bitmap getBitmap() {
        if (pictureUri == null) {
            return null;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(pictureUri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static class ImagePickerBuilder {
        private int photoRequestCode = REQUEST_CAPTURE;
        private String imageFormat = "jpeg";

        public ImagePickerBuilder setFixOrientation(boolean fixOrientation) {
            return this;
        }

        public ImagePickerBuilder setPhotoRequestCode(int photoRequestCode) {
            this.photoRequestCode = photoRequestCode;
            return this;
        }

        public ImagePickerBuilder setImageFormat(String imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public ImagePicker build(Activity activity) {
            REQUEST_CAPTURE = photoRequestCode;
            return new ImagePicker(activity, imageFormat);
        }
    }
}
