package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.gallatec.qualera.ChallengeScoreboardActivity;
import com.gallatec.qualera.LiteratureContentActivity;
import com.gallatec.qualera.ProActActivity;
import com.google.android.material.snackbar.Snackbar;
import com.qualera.db.AppDB;
import com.qualera.db.ChallengeResultDao_Impl;

/**
 * Dialog buttons and list picks; kind picks what target is: 0 the round scoreboard to load again,
 * 2 and 3 an action to run, 4 a game panel whose player is sent to activation, 7 the literature
 * screen switching to the picked book, 8 the drawer whose product key is copied.
 */
public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public ShareClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // Downloaded again: the stored results go first, so the reload fetches them anew.
                ChallengeScoreboardActivity activity = (ChallengeScoreboardActivity) target;
                TaskRunner.runBatch(() -> {
                    ((ChallengeResultDao_Impl) AppDB.getDatabase().getChallengeResultDao()).deleteAll();
                    return null;
                }, cleared -> activity.reloadScores());
                break;
            }
            case 4: {
                // The activation screen opens from the dialog's own context.
                Context context = ((android.app.Dialog) dialog).getContext();
                context.startActivity(new Intent(context, ProActActivity.class));
                break;
            }
            case 7: {
                LiteratureContentActivity activity = (LiteratureContentActivity) target;
                CharSequence[] names = activity.bookStore.getBookNames();
                if (which >= 0 && which < names.length) {
                    Intent intent = new Intent(activity, LiteratureContentActivity.class);
                    intent.putExtra("name", names[which].toString());
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }
            case 8: {
                View view = (View) target;
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", AppConfig.productKey));
                Snackbar.make(view, "Product key copied", Snackbar.LENGTH_SHORT).show();
                break;
            }
            default:
                ((Runnable) target).run();
                break;
        }
    }
}
