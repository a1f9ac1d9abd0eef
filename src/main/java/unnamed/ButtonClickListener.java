package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallatec.qualera.NotificationActivity;
import com.gallatec.qualera.ProActActivity;
import com.gallatec.qualera.StartActivity;

/**
 * Buttons of the start screen and of the quiz screen; the target's type tells which. Start
 * screen: 0 the bell (notifications), 1 help (contact sheet), 2 activate. Quiz: 0 the calculator,
 * 1 back (log out of the test), 2 bookmark the question, 3 ask the AI tutor, 4 report an error in
 * the question by mail to support.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ButtonClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (target instanceof StartActivity) {
            StartActivity activity = (StartActivity) target;
            switch (kind) {
                case 0:
                    activity.startActivity(new Intent(activity, NotificationActivity.class));
                    break;
                case 1:
                    AppUtils.showContactDialog(activity, true);
                    break;
                default:
                    activity.startActivity(new Intent(activity, ProActActivity.class));
                    break;
            }
            return;
        }
        QuizPresenter presenter = (QuizPresenter) target;
        QuizHost host = presenter.host;
        Context context = view.getContext();
        switch (kind) {
            case 0: {
                Intent calculator = new Intent(Intent.ACTION_MAIN);
                calculator.addCategory(Intent.CATEGORY_APP_CALCULATOR);
                calculator.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(calculator);
                } catch (ActivityNotFoundException e) {
                    ListShuffler.showMessage(context, "No calculator app is installed.", "Calculator");
                }
                break;
            }
            case 1:
                presenter.confirmLogOut();
                break;
            case 2:
                host.bookmarkQuestion(host.getAttempt().currentSet().currentQuestion());
                break;
            case 3:
                host.sendAiPrompt(host.getAttempt());
                break;
            default:
                // The host reports the question in its own form (QuizHost.setSink).
                host.setSink(host.getAttempt().currentSet().currentQuestion());
                break;
        }
    }
}
