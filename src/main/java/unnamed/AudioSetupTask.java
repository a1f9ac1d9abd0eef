package unnamed;

/** Opens the audio output once the audio manager is known. */
public interface AudioSetupTask {
    void open();
}
