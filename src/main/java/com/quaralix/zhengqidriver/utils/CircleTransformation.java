/*
 * Glide bitmap transformation that crops the source to its centred square and paints that square
 * as an anti-aliased circle onto an ARGB_8888 bitmap, reused from Glide's pool when one is
 * available. The requested output size is ignored, so the circle's diameter is the source's
 * shorter edge.
 */
package com.quaralix.zhengqidriver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleTransformation extends BitmapTransformation {

	public CircleTransformation(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return circleCrop(pool, toTransform);
	}

	private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
		if (source == null)
			return null;

		// The square's side is the shorter edge, and the offsets centre it. For a 300x200 source,
		// size is 200, x is 50 and y is 0.
		int size = Math.min(source.getWidth(), source.getHeight());
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		// A pool miss returns null here, so a fresh bitmap of the same size and config is
		// allocated instead.
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		return result;
	}

	@Override
	public String getId() {
		// Glide uses this id in its cache key, so every instance counts as the same
		// transformation.
		return getClass().getName();
	}

}
