// Stand-in for PictureSelector (com.github.wildma:PictureSelector 1.1.x), not served here: picks an image through the platform and returns its file path under PictureSelector.PICTURE_PATH.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PictureSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This opens the album at once, where the library first offers camera or album in a
        // dialog.
        if (savedInstanceState == null) PictureSelectUtils.getByAlbum(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data, false, 0, 0, 0, 0);
        if (TextUtils.isEmpty(path)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH, path));
        }
        finish();
    }
}
