package unnamed;

/** State of the audio sink: the emitter told when the output device's capabilities change. */
public final class AudioSinkState {
    public StepEmitter emitter;
}
