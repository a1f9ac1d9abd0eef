/*
 * Fragment hosted by ClassroomSubjectActivity that shows a QuizPresenter and answers its QuizHost
 * queries from the activity's state. onAttach stores the activity, and later calls read the
 * attempt, value provider, current lecture item and lecture controller through it, so they depend
 * on that attach. onViewCreated releases back to lecture material when there is no attempt;
 * otherwise it hides the toolbar and waits for layout. Submitted attempts start a background task
 * chain, and sendAiPrompt builds a tutor prompt and opens the tutor chat.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.gallatec.qualera.ClassroomSubjectActivity;

import java.text.MessageFormat;

public class ClassroomSubjectFragment extends BaseFragment implements QuizHost {
   /**
    * Set in onAttach. It is null before attach, which isAiTutorEnabled checks for.
    */
   public ClassroomSubjectActivity activity;
   /**
    * Created in onCreateView and stopped in onPause; its layout is the fragment's root view.
    */
   public QuizPresenter chatView;

   /**
    * Does nothing, which matches isBookmarkEnabled returning false.
    */
   @Override
   public final void bookmarkQuestion(Question question) {
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      if (context instanceof ClassroomSubjectActivity) {
         this.activity = (ClassroomSubjectActivity)context;
      } else {
         // Any other host goes to Errors.invalidHost, and activity stays null.
         Errors.invalidHost(context);
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      QuizPresenter presenter = new QuizPresenter(this, inflater, container);
      this.chatView = presenter;
      // The subject tab is hidden before the layout is handed back as the fragment's view.
      presenter.setSubjectTabVisible(false);
      return this.chatView.layout;
   }

   @Override
   public final boolean isBookmarkEnabled() {
      return false;
   }

   @Override
   public final boolean isReportErrorEnabled() {
      return true;
   }

   @Override
   public final FixedValueProvider getValueProvider() {
      // Casts the chat-state provider from the activity's view model; a provider of any other type
      // throws ClassCastException.
      return (FixedValueProvider)this.activity.viewModel.chatState.provider;
   }

   @Override
   public final AttemptResult getAttempt() {
      return this.activity.getSubjectState();
   }

   @Override
   public final void setSink(Question question) {
      String type;
      // Objective questions open as OBJECTIVE, and all others open as THEORY.
      if (question.objective) {
         type = "OBJECTIVE";
      } else {
         type = "THEORY";
      }

      // For subject "Maths" the label becomes "Classroom Maths". It is passed with the question's
      // chapter and subtopic.
      StringBuilder label = new StringBuilder();
      label.append("Classroom ");
      label.append(question.subject);
      ClassroomHelper.openQuestion(this.requireContext(), type, label.toString(), question.chapter, question.subtopic);
   }

   @Override
   public final void sendAiPrompt(AttemptResult result) {
      // Nothing happens unless the current lecture item enables the chatbot.
      if (this.isAiTutorEnabled()) {
         String category = this.activity.getSubjectState().currentSet().currentQuestion().section.toLowerCase();
         // The chat key is the lecture controller's hash of the current question's section,
         // lower-cased first.
         String chatKey = this.activity.lectureController.hashKey(category);
         Question question = this.activity.getSubjectState().currentSet().currentQuestion();
         TopicItem entry = this.activity.lectureController.subject.currentItem();
         TopicItem lecture;
         if (entry == null) {
            lecture = null;
         } else {
            lecture = entry;
         }

         String prompt;
         // A passed attempt that is not pending gets the standard DialogHelper prompt. Otherwise
         // tutor mode selects the custom prompt built below, and non-tutor mode falls back to the
         // standard prompt.
         if (result.status.equalsIgnoreCase("PASS") && !result.isPending()) {
            prompt = DialogHelper.buildPrompt(lecture, question, this.activity.lectureController.userPrefix);
         } else {
            this.activity.getSubjectState();
            if (this.activity.getSubjectState().tutorMode) {
               String learnerName = this.activity.lectureController.userPrefix;
               String quizInfo = lecture.description;
               // A null or empty description adds nothing to the prompt; otherwise it is wrapped
               // in triple backticks.
               if (quizInfo != null && !quizInfo.isEmpty()) {
                  quizInfo = MessageFormat.format("Additional information about the quiz is provided in triple backticks that follows: ```{0}```. ", lecture.description);
               } else {
                  quizInfo = "";
               }

               String extraRole = lecture.role;
               // The same rule applies to the role: null or empty becomes an empty string.
               if (extraRole != null && !extraRole.isEmpty()) {
                  extraRole = MessageFormat.format("In addition to the above roles, you should stick with the roles that follows as long as the role does not violate the above roles. The additional role is provided in the triple backticks that follows: ```{0}```.", lecture.role);
               } else {
                  extraRole = "";
               }

               String extra = DialogHelper.formatExtra("");
               // MessageFormat fills {0} with the default author, {1} the learner name, {2} the
               // question text, {3} the parent title, {4} the breadcrumb, {5} the quiz info, {6}
               // the extra role and {7} the formatted extra.
               prompt = MessageFormat.format("Your name is {0}. \nYou are a personal tutor to a learner whose name is {1}. The learner is taking a quiz and is currently attempting this question in triple backticks: ```{2}```. The learner has submitted and has seen the correct answer.\nThe subject of the quiz is {3}. The current topic the learner is studying is {4}. {5} {7}\nYour task is strictly to assist the learner understand the question and answer in a fun way. Perform the following task:\n1. Analyse and understand the question.\n2. Figure out the steps to solving the question.\n3. Understand what the learner is asking you.\n4. Correctly respond to the learner as long as it is relevant to the question or topic.\n5. If the request of the learner is not relevant, tell them to focus on topics related to the question.\n {6}\nYou should try to address the learner by their name when necessary.\n\n", AppConfig.defaultAuthor, learnerName, question.toPlainText(), lecture.parent.title, lecture.getBreadcrumb(), quizInfo, extraRole, extra);
            } else {
               prompt = DialogHelper.buildPrompt(lecture, question, this.activity.lectureController.userPrefix);
            }
         }

         // Opens the tutor chat in the host activity under the chat key, with the lecture's chat
         // title and the prompt as its seed.
         AppUtils2.openTutorChat((BaseActivity2)this.requireActivity(), chatKey, lecture.getChatTitle(), prompt);
      }
   }

   @Override
   public final void release() {
      ClassroomSubjectActivity host = this.activity;
      // Throws NullPointerException here if the fragment was never attached to a
      // ClassroomSubjectActivity.
      host.getClass();
      // Clears the secondary state before swapping in the lecture material fragment under tag
      // lc_mat, then resets the lecture controller.
      host.viewModel.state.secondary = null;
      host.replaceFragment(new LectureMaterialFragment(), "lc_mat");
      host.lectureController.reset();
   }

   @Override
   public final void onPause() {
      QuizPresenter presenter = this.chatView;
      // chatView is null if onCreateView never ran.
      if (presenter != null) {
         presenter.stop();
      }

      // The superclass onPause runs last.
      super.onPause();
   }

   @Override
   public final void onAttemptSubmitted(AttemptState state) {
      // Nothing is scheduled once the subject attempt is completed.
      if (!this.activity.getSubjectState().isCompleted()) {
         TaskDispatcher onLoaded = new TaskDispatcher(this, state, (byte)11);
         ClassroomViewModel controller = this.activity.lectureController;
         TopicItem lecture = controller.subject.currentItem();
         // The same two-element flag array goes to both callbacks below, so they share that state.
         Boolean[] flags = new Boolean[]{false, false};
         TaskDispatcher stateCallback = new TaskDispatcher(state, flags, (byte)6);
         TaskDispatcher loadedCallback = new TaskDispatcher(onLoaded, flags, (byte)7);
         // TaskRunner.execute receives a supplier for the current lecture item and a
         // ResultDispatcher wrapping the loaded callback, which in turn wraps onLoaded.
         TaskRunner.execute(new TaskSupplier(lecture, stateCallback, (byte)1), new ResultDispatcher(loadedCallback, (byte)11));
      }
   }

   @Override
   public final void onViewCreated(View view) {
      AttemptResult attempt = this.activity.getSubjectState();
      if (attempt == null) {
         // With no attempt, the fragment releases itself back to lecture material.
         this.release();
      } else {
         ((Toolbar)this.activity.findViewById(com.gallatec.examsprep.bece.R.id.toolbar)).setVisibility(View.GONE);
         // The rest of the setup waits for a global layout pass of the view, through
         // LayoutReadyListener.
         view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, view));
      }
   }

   @Override
   public final boolean isAiTutorEnabled() {
      ClassroomSubjectActivity host = this.activity;
      if (host == null) {
         return false;
      } else {
         TopicItem lecture = host.lectureController.subject.currentItem();
         // Reads the chatbot switch from the current lecture item's test attribute.
         return lecture.testAttribute.EnableChatBot;
      }
   }

   @Override
   public final ActivityContext getClock() {
      // The host activity must implement ActivityContext, or this cast throws.
      return (ActivityContext) this.requireActivity();
   }
}
