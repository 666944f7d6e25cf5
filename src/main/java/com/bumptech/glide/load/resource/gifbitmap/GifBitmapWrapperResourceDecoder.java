/*
 * Decodes an ImageVideoWrapper into a GifBitmapWrapper that holds exactly one of a bitmap or a gif
 * resource. The public decode borrows a byte array from ByteArrayPool, and the private helpers all
 * run inside that borrow. decodeStream wraps the source stream in a buffered stream over that
 * array, marks it, lets the header parser read the type and resets it. It then tries the gif
 * decoder only for GIF data and falls back to the bitmap decoder. A source without a stream goes
 * straight to the bitmap decoder, and getId joins the two decoders' ids and caches the result.
 */
package com.bumptech.glide.load.resource.gifbitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a source into a result built from either a bitmap resource or a gif resource, never
 * both, chosen by sniffing the stream header.
 */
public class GifBitmapWrapperResourceDecoder implements ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> {
    /**
     * Filled on the first getId call and returned unchanged afterwards.
     */
    private String id;
    private final BitmapPool bitmapPool;
    private final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    private final ImageTypeParser parser;
    /**
     * Builds the buffered stream whose mark and reset let the header bytes be read twice.
     */
    private final BufferedStreamFactory streamFactory;

    /**
     * Shared by every instance made through the public constructor; the shown parse and build
     * methods keep no state between calls.
     */
    private static final ImageTypeParser DEFAULT_PARSER = new ImageTypeParser();
    private static final BufferedStreamFactory DEFAULT_STREAM_FACTORY = new BufferedStreamFactory();

    public GifBitmapWrapperResourceDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
             ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_PARSER, DEFAULT_STREAM_FACTORY);
    }

    /**
     * The parser and stream factory can be replaced through this constructor; the public one
     * passes shared static instances.
     */
    GifBitmapWrapperResourceDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
      ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool, ImageTypeParser parser, BufferedStreamFactory streamFactory) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.parser = parser;
        this.streamFactory = streamFactory;
    }

    @Override
    public Resource<GifBitmapWrapper> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        // The borrowed array is the buffer of the RecyclableBufferedInputStream built in
        // decodeStream, so that stream and every decoder reading it are used only before the
        // finally below hands the array back.
        final ByteArrayPool pool = ByteArrayPool.get();
        final byte[] tempBytes = pool.getBytes();

        final GifBitmapWrapper wrapper;
        // The borrowed buffer goes back to the pool in finally, so it is returned even when a
        // decoder throws.
        try {
            wrapper = decode(source, width, height, tempBytes);
        } finally {
            pool.releaseBytes(tempBytes);
        }
        // Null when neither decoder produced a resource.
        return wrapper != null ? new GifBitmapWrapperResource(wrapper) : null;
    }

    private GifBitmapWrapper decode(ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        final GifBitmapWrapper result;
        // Without a stream there is no header to sniff, so only the bitmap decoder runs, on the
        // source as given.
        if (source.getStream() != null) {
            result = decodeStream(source, width, height, bytes);
        } else {
            result = decodeBitmapWrapper(source, width, height);
        }
        return result;
    }

    private GifBitmapWrapper decodeStream(ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        final InputStream bis = streamFactory.build(source.getStream(), bytes);
        // The reset below works only if the header parser reads fewer than 2048 bytes past this
        // mark.
        bis.mark(2048);

        final ImageHeaderParser.ImageType type = parser.parse(bis);
        // Rewinds to the mark so the chosen decoder reads from the first header byte; without it
        // the gif or bitmap decoder would start after whatever the parser consumed.
        bis.reset();

        GifBitmapWrapper result = null;
        // Any type other than GIF, including one the parser cannot identify, skips the gif decoder
        // and goes straight to the bitmap path below.
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = decodeGifWrapper(bis, width, height);
        }

        // Decoding the gif failed, or we intentionally didn't try, fallback to the bitmap decoder
        if (result == null) {
            // Uses the wrapped stream, not the original, because reading through it has already
            // advanced the original stream.
            final ImageVideoWrapper forBitmapDecoder = new ImageVideoWrapper(bis, source.getFileDescriptor());
            result = decodeBitmapWrapper(forBitmapDecoder, width, height);
        }

        return result;
    }

    private GifBitmapWrapper decodeGifWrapper(InputStream bis, int width, int height) throws IOException {
        final GifBitmapWrapper result;
        // A null result here leaves the wrapper null, which sends decodeStream to the bitmap
        // fallback.
        final Resource<GifDrawable> gifResource = gifDecoder.decode(bis, width, height);
        if (gifResource != null) {
            final GifDrawable drawable = gifResource.get();
            // A single-frame GIF becomes a plain bitmap of its first frame, backed by the bitmap
            // pool. Only animations keep the gif resource.
            if (drawable.getFrameCount() > 1) {
                result = new GifBitmapWrapper(null, gifResource);
            } else {
                // In this branch gifResource itself is not stored in the returned wrapper; only
                // the first frame is kept.
                final BitmapResource bitmapResource = new BitmapResource(drawable.getFirstFrame(), bitmapPool);
                result = new GifBitmapWrapper(bitmapResource, null);
            }
        } else {
            result = null;
        }
        return result;
    }

    private GifBitmapWrapper decodeBitmapWrapper(ImageVideoWrapper source, int width, int height) throws IOException {
        final GifBitmapWrapper result;
        // A null bitmap resource yields a null wrapper, which the public decode turns into a null
        // result.
        final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
        if (bitmapResource != null) {
            result = new GifBitmapWrapper(bitmapResource, null);
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public String getId() {
        // The gif decoder id comes first, then the bitmap decoder id. Changing the order changes
        // the id.
        if (id == null) {
            // For example, a gif decoder id of "G" and a bitmap decoder id of "B" give "GB".
            id = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return id;
    }

    static class BufferedStreamFactory {

        public InputStream build(InputStream is, byte[] bytes) {
            return new RecyclableBufferedInputStream(is, bytes);
        }
    }

    static class ImageTypeParser {

        public ImageHeaderParser.ImageType parse(InputStream is) throws IOException {
            // A new ImageHeaderParser is made per call and reads from the stream's current
            // position, which decodeStream has just marked.
            return new ImageHeaderParser(is).getType();
        }
    }
}
