package unnamed;

/**
 * The output of an extractor as the WAV writer uses it: o receives the seek map.
 */
public interface pb0 {
    void o(ac2 seekMap);
}
