package unnamed;

import android.content.Context;

/**
 * Shows a dialog whose view is a new, empty form; the caller fills builder while it shows, and
 * builder.dialog is the dialog shown.
 */
public final class DialogFactory {
    public final DialogBuilder builder;

    private DialogFactory(Context context) {
        this.builder = new DialogBuilder(context);
    }

    public static DialogFactory with(Context context) {
        DialogFactory factory = new DialogFactory(context);
        SettingsDialog dialog = new SettingsDialog(context);
        dialog.content = factory.builder;
        dialog.setView(factory.builder.rootView);
        dialog.show();
        return factory;
    }
}
