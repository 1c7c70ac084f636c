/*
 * Adapts a shared ImageDecoderHolder to ByteBuffer sources. decode wraps the buffer in a reader
 * built from the holder's array pool and header parsers, then hands it to the holder with its
 * default callbacks. handles returns true for any ByteBuffer.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ImageResourceDecoder {
    public final ImageDecoderHolder decoder;

    public ByteBufferImageDecoder(ImageDecoderHolder imageDecoderHolder) {
        this.decoder = imageDecoderHolder;
    }

    @Override
    public final DecodedResource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options) throws IOException {
        // The cast throws ClassCastException for any source that is not a ByteBuffer, before any
        // decoding starts.
        ByteBuffer byteBuffer = (ByteBuffer) source;
        ImageDecoderHolder imageDecoderHolder = this.decoder;
        return imageDecoderHolder.decode(new ImageReaders.ByteBufferReader(imageDecoderHolder.arrayPool, byteBuffer, imageDecoderHolder.headerParsers), width, height, options, ImageDecoderHolder.DEFAULT_CALLBACKS);
    }

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull DecodeOptions options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        // The cast above and this getClass call make a non-ByteBuffer object or a null decoder
        // throw before true is returned.
        this.decoder.getClass();
        return true;
    }
}
