package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zenvotro.nicev.BulbProgressBar;

/**
 * A screen with a 30-second countdown: each tick (TypedRunnable kind 26) takes a second off,
 * updates the timer view and calls onTimeUp when none is left.
 */
public abstract class CountdownFragment extends Fragment {
    public static final class State {
        public int secondsLeft = 30;
        public int ticks;
    }

    /** Runs the tick once a second while running. */
    public static final class Ticker {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Runnable tick;
        public boolean running;

        public Ticker(Runnable tick) {
            this.tick = tick;
        }

        private final Runnable loop = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    tick.run();
                    handler.postDelayed(this, 1000L);
                }
            }
        };

        public void setRunning(boolean running) {
            if (this.running == running) {
                return;
            }
            this.running = running;
            handler.removeCallbacks(loop);
            if (running) {
                handler.postDelayed(loop, 1000L);
            }
        }
    }

    public final State state = new State();
    public final Ticker timer = new Ticker(new TypedRunnable(this, (byte) 26));
    public BulbProgressBar timerView;

    /** Called when the countdown reaches zero. */
    public abstract void onTimeUp();
}
