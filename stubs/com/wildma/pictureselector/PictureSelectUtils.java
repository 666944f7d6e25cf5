// Stand-in for PictureSelector (com.github.wildma:PictureSelector 1.1.x), not served here: only the members this app calls; album via ACTION_GET_CONTENT, camera via ACTION_IMAGE_CAPTURE, the result copied to a file in the cache dir.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectUtils {
    public static final int GET_BY_ALBUM = 0x11;
    public static final int GET_BY_CAMERA = 0x12;

    public static void getByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, GET_BY_ALBUM);
    }

    public static void getByCamera(Activity activity) {
        // Without EXTRA_OUTPUT only a small thumbnail comes back, while the library saves the
        // full-size photo to a file.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), GET_BY_CAMERA);
    }

    /**
     * The crop arguments are ignored, while the library crops when cropEnabled is true.
     */
    public static String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                          boolean cropEnabled, int w, int h, int aspectX, int aspectY) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        File file = new File(activity.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == GET_BY_ALBUM && data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
                return file.getAbsolutePath();
            }
            if (requestCode == GET_BY_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
