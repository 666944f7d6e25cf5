/*
 * Scales an image file down by a power of two until its longer side is at most 1280 px. It then
 * re-encodes the image as JPEG at quality 80 into a new temp file in the cache directory. If any
 * step fails, the original file is returned, so the caller always gets a File back.
 */
package com.quaralix.zhengqidriver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageCompressor {
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	public static File compress(Context context, String path) {
		File source = new File(path);
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass reads only the dimensions and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			// Example: for 4000x3000, 4000/1 and 4000/2 are both above 1280, but 4000/4 = 1000 is
			// not, so the sample is 4 and the decode is about 1000x750. An unreadable file leaves
			// the dimensions at -1, so the loop never runs, the decode returns null and the
			// original is returned.
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null) {
				return source;
			}
			File out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
			try (OutputStream os = new FileOutputStream(out)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
			} finally {
				bitmap.recycle();
			}
			return out;
		} catch (Exception e) {
			return source;
		}
	}
}
