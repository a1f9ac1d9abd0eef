package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.gallatec.qualera.ClassroomSubjectActivity;

import java.util.ArrayList;

/**
 * The lecture screen's buttons, by kind: 0 next material, 1 previous material, 2 the topic list,
 * 3 the AI tutor on the material.
 */
public final class SubjectFragment implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    /** The subject screen, when this stands for one subject's page (TaskDispatcher kind 9). */
    public ClassroomSubjectActivity activity;

    public SubjectFragment(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        LectureMaterialFragment fragment = (LectureMaterialFragment) target;
        ClassroomSubjectActivity activity = fragment.activity;
        switch (kind) {
            case 0:
            case 1: {
                ClassroomViewModel controller = activity.lectureController;
                ArrayList<TopicItem> topics = controller.lectureTopics;
                int index = topics.indexOf(controller.subject.currentItem()) + (kind == 0 ? 1 : -1);
                if (index >= 0 && index < topics.size()) {
                    activity.showMaterial(topics.get(index));
                }
                return;
            }
            case 2:
                fragment.showTopicDialog();
                return;
            default: {
                AppContext chat = fragment.pagerController;
                // The chat is stored (tutor_chat_table) under the material on screen.
                chat.lastQuery = activity.lectureController.hashKey("");
                chat.materialCode = activity.lectureController.subject.currentItem().getCacheName();
                if (chat.root.getParent() != null) {
                    ((ViewGroup) chat.root.getParent()).removeView(chat.root);
                }
                TouchCancelDialog dialog = AppUtils.showDialog(fragment.getHostContext(), chat.root, 0.9);
                dialog.setCancelable(true);
            }
        }
    }
}
