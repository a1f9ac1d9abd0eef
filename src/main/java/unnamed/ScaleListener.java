package unnamed;

import android.view.ScaleGestureDetector;

/** Told of each step of a pinch and of its end. */
public interface ScaleListener {
    void onScale(ScaleGestureDetector detector);

    void onScaleEnd();
}
