package unnamed;

import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player its component listeners report to: its event log, its listeners, the dispatcher
 * its messages go through, its audio output and the current video surface and size.
 */
public final class Player {
    public final EventLog eventLog;
    public final ListenerSet listeners = new ListenerSet();
    public final UpdateSink updateSink = new UpdateSink();
    public final AudioOutput audioOutput = new AudioOutput();
    public Dispatcher2 dispatcher;
    public VideoSize videoSize = VideoSize.UNKNOWN;
    /** The token of the surface or frame the player expects next; older ones are ignored. */
    public Object currentToken;
    public Surface videoSurface;

    public Player(EventLog eventLog) {
        this.eventLog = eventLog;
    }

    public void setVideoSurface(Surface surface) {
        this.videoSurface = surface;
        this.currentToken = surface;
    }

    /** The player's listeners; an event is handed to each of them in the order they were added. */
    public static final class ListenerSet {
        public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

        public void add(Object listener) {
            listeners.addIfAbsent(listener);
        }

        public void remove(Object listener) {
            listeners.remove(listener);
        }

        public void sendEvent(int eventFlag, Consumer2 event) {
            for (Object listener : listeners) {
                event.accept(listener);
            }
        }
    }

    /** Keeps the last playback update the playback thread reported. */
    public static final class UpdateSink {
        public PlaybackUpdate lastUpdate;
        public int updateCount;

        public synchronized void dispatch(PlaybackUpdate update) {
            this.lastUpdate = update;
            this.updateCount++;
        }
    }

    /** Where the player's decoded audio goes. */
    public static final class AudioOutput {
        public AudioSink audioSink;

        public void setAudioSink(AudioSink audioSink) {
            this.audioSink = audioSink;
        }
    }
}
