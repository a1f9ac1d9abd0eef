/*
 * Declares a channel that can be read, peeked, waited on, flushed and closed.
 */
package unnamed;

public interface Channel {

    void close();

    void waitFor(long t);

    Object readNext();

    Object peek();

    void setCallback(InputBuffer inputbuffer);

    void flush();
}
