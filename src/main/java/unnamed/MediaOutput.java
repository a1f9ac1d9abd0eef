package unnamed;

/** Where an extractor puts the tracks it finds and the seek map of the stream. */
public interface MediaOutput {
    /** The output of track id, made on first request; kind is the track type. */
    TrackSink getCached(int id, int kind);

    void endTracks();

    void setOption(SeekableSource seekMap);
}
