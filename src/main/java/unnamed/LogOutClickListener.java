/*
 * Dialog button listener for a QuizPresenter. Kind 0 stops the timer and leaves through the
 * presenter's host. Any other kind submits the quiz.
 */
package unnamed;

import android.content.DialogInterface;

public final class LogOutClickListener implements DialogInterface.OnClickListener {
   public final QuizPresenter host;
   public final byte kind;

   public LogOutClickListener(QuizPresenter quizPresenter, byte b) {
      this.kind = b;
      this.host = quizPresenter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      byte kind = this.kind;
      QuizPresenter presenter = this.host;
      switch(kind) {
         case 0:
            // The timer is stopped before leaving, so it does not keep running.
            presenter.stop();
            presenter.host.release();
            break;
         default:
            presenter.submit();
      }

   }
}
