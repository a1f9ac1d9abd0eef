package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** One stage of the audio processor chain; a stage with no output hands on the empty buffer. */
public interface SampleProcessor {
    ByteBuffer emptyBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
