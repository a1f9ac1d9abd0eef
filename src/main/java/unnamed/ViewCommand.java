package unnamed;

import android.view.View;

/** An accessibility action run on a view; answers whether the view handled it. */
public interface ViewCommand {
    boolean perform(View view);
}
