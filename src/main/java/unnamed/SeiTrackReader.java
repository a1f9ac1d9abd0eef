package unnamed;

/** Reads the caption messages carried in a video stream's SEI units into its text outputs. */
public final class SeiTrackReader {
    public final SampleSink[] outputs;

    public SeiTrackReader(SampleSink[] outputs) {
        this.outputs = outputs;
    }
}
