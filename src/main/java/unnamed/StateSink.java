package unnamed;

/** Takes the values a state source reports and the end of its reports. */
public interface StateSink {
    void handleValue(int value);

    void handleDone();
}
