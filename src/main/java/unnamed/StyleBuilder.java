package unnamed;

import java.nio.ByteBuffer;

/** The speed and pitch stage of the audio processor chain, with its formats and buffers. */
public final class StyleBuilder implements SampleProcessor {
    public float speed = 1.0f;
    public float pitch = 1.0f;
    public SampleFormat pendingInputFormat = SampleFormat.notSet;
    public SampleFormat pendingOutputFormat = SampleFormat.notSet;
    public SampleFormat inputFormat = SampleFormat.notSet;
    public SampleFormat outputFormat = SampleFormat.notSet;
    public ByteBuffer buffer = emptyBuffer;
    public ByteBuffer outputBuffer = emptyBuffer;
}
