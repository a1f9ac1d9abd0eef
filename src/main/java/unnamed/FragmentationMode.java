/*
 * Carries a fragmentation flag in enabled plus a byte kind that records which constructor built
 * it. As a decoder, decode opens the request's stream and wraps it for pushback with a buffer
 * sized to the input. It then passes the result to ImageResult with enabled as the second
 * argument. The ParseOptions constructor instead derives enabled from the first bits of a payload,
 * and throws ParseException for option settings it does not handle.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FragmentationMode implements ImageDecoder, FileDecoder {
    /**
     * Read by decode and toString and set by the bit-parsing constructor; the kind 3 and kind 5
     * constructors leave it false.
     */
    public boolean enabled;
    public final byte kind;
    public static final FragmentationMode WITH_FRAGMENTATION = new FragmentationMode((byte) 0, true);
    public static final FragmentationMode WITHOUT_FRAGMENTATION = new FragmentationMode((byte) 0, false);

    @Override
    public Object decode(SourceRequest request) throws IOException {
        ImageResult result;
        InputStream input = ConfigUtils.openStream(request);
        InputStream pushbackinputstream = input;
        try {
            if (enabled) {
                // A file source gets its length capped at 4096, or 512 when empty: a 1000-byte
                // file gets 1000 and a 10000-byte file gets 4096. Other streams get 4096.
                int m = 4096;
                if (pushbackinputstream instanceof FileSource) {
                    long l = ((FileSource) pushbackinputstream).getFile().length();
                    m = l == 0L ? 512 : l < (long) 4096 ? (int) l : 4096;
                }
                result = ImageResult.create(new java.io.PushbackInputStream(pushbackinputstream, m), true);
            } else {
                result = ImageResult.create(new java.io.PushbackInputStream(pushbackinputstream, 4096), false);
            }
        } catch (Throwable e) {
            // On failure, the stream and the throwable go to closeAndSuppress before the original
            // exception is rethrown.
            try {
                throw e;
            } finally {
                ClassroomHelper.closeAndSuppress(pushbackinputstream, e);
            }
        }
        // The success path hands the stream to the same helper with no throwable before returning.
        ClassroomHelper.closeAndSuppress(pushbackinputstream, null);
        return result;
    }

    public FragmentationMode(byte bth, boolean flag) {
        this.kind = bth;
        this.enabled = flag;
    }

    public String toString() {
        String superToString;
        switch (this.kind) {
            case 0:
                // The printed expected value is the negation of enabled, so WITH_FRAGMENTATION
                // prints expected=false; kinds other than 0 use Object's text.
                superToString = "IncorrectFragmentation{expected=" + !this.enabled + "}";
                break;
            default:
                superToString = super.toString();
        }
        return superToString;
    }

    public FragmentationMode(ParseOptions options, ParseInput input) throws ParseException {
        this.kind = 1;
        boolean flag = true;
        int i = input.type;
        ByteBuffer bytebuffer = input.payload;
        // Only payload types 6 and 3 pass; any other type fails with IllegalArgumentException.
        Preconditions.checkArgument(i == 6 || i == 3);
        int j = Math.min(4, bytebuffer.remaining());
        byte[] bytes = new byte[j];
        // At most four bytes are copied through a read-only view, so the caller's buffer keeps its
        // position.
        bytebuffer.asReadOnlyBuffer().get(bytes);
        ParsableBitArray bits = new ParsableBitArray(bytes, j);
        if (options.reducedStillPicture) {
            throw new ParseException();
        }
        // A set first bit ends parsing with enabled false.
        if (bits.readBit()) {
            enabled = false;
            return;
        }
        int k = bits.readBits(2);
        boolean flag1 = bits.readBit();
        if (options.decoderModelInfo) {
            throw new ParseException();
        }
        // When the fourth bit read is clear, enabled is true and nothing more is read.
        if (!flag1) {
            enabled = true;
        } else {
            boolean flag2;
            // The extra bit is read only when k is 1 or 2; for 0 or 3, flag2 is taken as true.
            if (k != 3 && k != 0) {
                flag2 = bits.readBit();
            } else {
                flag2 = true;
            }
            bits.skipBit();
            if (!options.forceScreenContentTools) {
                throw new ParseException();
            }
            if (bits.readBit()) {
                if (!options.forceIntegerMv) {
                    throw new ParseException();
                }
                bits.skipBit();
            }
            if (options.frameIdNumbers) {
                throw new ParseException();
            }
            if (k != 3) {
                bits.skipBit();
            }
            bits.skipBits(options.orderHintBits);
            if (k != 2 && k != 0 && !flag2) {
                bits.skipBits(3);
            }
            int l;
            // For k of 0 or 3 the final value is fixed at 255; otherwise eight bits are read.
            // enabled is false only when that value is 0, e.g. k=1 reading 0.
            if (k == 3 || k == 0) {
                l = 255;
            } else {
                l = bits.readBits(8);
            }
            if (l == 0) {
                flag = false;
            }
            enabled = flag;
        }
    }

    public FragmentationMode(Context mainActivity, Looper looper) {
        this.kind = 3;
        new BillingRequest(mainActivity.getApplicationContext());
        Handler handler = new Handler(looper, null);
        new HandlerWrapper(handler);
        Looper mainLooper = Looper.getMainLooper();
        handler = new Handler(mainLooper, null);
        new HandlerWrapper(handler);
    }

    public FragmentationMode() {
        this.kind = 5;
    }
}
