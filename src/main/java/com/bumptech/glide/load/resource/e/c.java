package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a source into a result built from either a bitmap resource or a gif resource, never
 * both, chosen by sniffing the stream header.
 */
public class c implements com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> {
    private String h;
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool e;
    private final com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, Bitmap> c;
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> d;
    private final b f;
    private final a g;

    private static final b a_3 = new b();
    private static final a b = new a();

    public c(com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, Bitmap> bitmapDecoder,
             com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> gifDecoder, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, a_3, b);
    }

    /**
     * The parser and stream factory can be replaced through this constructor; the public one
     * passes shared static instances.
     */
    c(com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, Bitmap> bitmapDecoder,
      com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> gifDecoder, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, b parser, a streamFactory) {
        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = parser;
        this.g = streamFactory;
    }

    @Override
    public Resource<com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> decode(com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height) throws IOException {
        final com.bumptech.glide.util.ByteArrayPool pool = com.bumptech.glide.util.ByteArrayPool.get();
        final byte[] tempBytes = pool.getBytes();

        final com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper wrapper;
        // The borrowed buffer goes back to the pool in finally, so it is returned even when a
        // decoder throws.
        try {
            wrapper = a(source, width, height, tempBytes);
        } finally {
            pool.releaseBytes(tempBytes);
        }
        // Null when neither decoder produced a resource.
        return wrapper != null ? new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource(wrapper) : null;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper a(com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        final com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result;
        // Without a stream there is no header to sniff, so only the bitmap decoder runs, on the
        // source as given.
        if (source.getStream() != null) {
            result = b(source, width, height, bytes);
        } else {
            result = a(source, width, height);
        }
        return result;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper b(com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        final InputStream bis = g.build(source.getStream(), bytes);
        // The reset below works only if the header parser reads fewer than 2048 bytes past this
        // mark.
        bis.mark(2048);

        final ImageHeaderParser.ImageType type = f.parse(bis);
        bis.reset();

        com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = a(bis, width, height);
        }

        // Decoding the gif failed, or we intentionally didn't try, fallback to the bitmap decoder
        if (result == null) {
            // Uses the wrapped stream, not the original, because reading through it has already
            // advanced the original stream.
            final com.bumptech.glide.load.model.ImageVideoWrapper forBitmapDecoder = new com.bumptech.glide.load.model.ImageVideoWrapper(bis, source.getFileDescriptor());
            result = a(forBitmapDecoder, width, height);
        }

        return result;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper a(InputStream bis, int width, int height) throws IOException {
        final com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result;
        final Resource<com.bumptech.glide.load.resource.gif.GifDrawable> gifResource = d.decode(bis, width, height);
        if (gifResource != null) {
            final com.bumptech.glide.load.resource.gif.GifDrawable drawable = gifResource.get();
            // A single-frame GIF becomes a plain bitmap of its first frame, backed by the bitmap
            // pool. Only animations keep the gif resource.
            if (drawable.getFrameCount() > 1) {
                result = new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(null, gifResource);
            } else {
                final com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource = new com.bumptech.glide.load.resource.bitmap.BitmapResource(drawable.getFirstFrame(), e);
                result = new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(bitmapResource, null);
            }
        } else {
            result = null;
        }
        return result;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper a(com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height) throws IOException {
        final com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result;
        final Resource<Bitmap> bitmapResource = c.decode(source, width, height);
        if (bitmapResource != null) {
            result = new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(bitmapResource, null);
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public String getId() {
        // The gif decoder id comes first, then the bitmap decoder id. Changing the order changes
        // the id.
        if (h == null) {
            h = d.getId() + c.getId();
        }
        return h;
    }

    static class a {

        public InputStream build(InputStream is, byte[] bytes) {
            return new RecyclableBufferedInputStream(is, bytes);
        }
    }

    static class b {

        public ImageHeaderParser.ImageType parse(InputStream is) throws IOException {
            return new ImageHeaderParser(is).getType();
        }
    }
}
