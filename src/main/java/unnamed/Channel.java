/*
 * Declares a channel that can be read, peeked, waited on, flushed and closed.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public interface Channel {

    void close();

    void waitFor(long t);

    Object readNext();

    Object peek();

    void setCallback(DecoderInputBuffer inputbuffer);

    void flush();
}
