/*
 * Binds the study plan dialog to the WebView that shows the plan. When the dialog is shown, its
 * positive button gets a click handler that sends the WebView's content to the system print
 * service as a "Study Plan" job.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

/**
 * The printable study plan dialog: once shown, its Save button prints the plan's page (to a PDF
 * or a printer) and keeps the dialog open.
 */
public final class PrintDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final WebView browser;

    public PrintDialogShowListener(AlertDialog dialog, WebView browser) {
        this.dialog = dialog;
        this.browser = browser;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The button exists only once the dialog is shown, so the handler is set here. Setting it
        // replaces the default handler, which is why a click no longer dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = browser.getContext();
                PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                // Where the print service is missing, the click does nothing.
                if (printManager != null) {
                    // Default attributes leave paper size and destination to the user in the print
                    // screen.
                    printManager.print("Study Plan", browser.createPrintDocumentAdapter("Study Plan"),
                            new PrintAttributes.Builder().build());
                }
            }
        });
    }
}
