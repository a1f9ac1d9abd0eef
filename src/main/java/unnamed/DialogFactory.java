package unnamed;

import android.content.Context;

/**
 * Makes a new, empty form; the caller fills builder and shows builder.dialog, its scroll view.
 */
public final class DialogFactory {
    public final DialogBuilder builder;

    private DialogFactory(Context context) {
        this.builder = new DialogBuilder(context);
    }

    public static DialogFactory with(Context context) {
        return new DialogFactory(context);
    }
}
