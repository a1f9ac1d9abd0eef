/*
 * On the non-zero path, gathers the classroom controller's lecture topics, their cache names and
 * the subject's table map into a SetupArgs, then starts a background task whose callback is a
 * TaskDispatcher holding a ReportViewBuilder titled with the subject.
 */
package unnamed;

import com.gallatec.qualera.ClassroomSubjectActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Runnable whose kind picks the job: 0 shows the lecture material fragment once the subject's
 * activity rows are loaded, any other value (1) starts the subject's progress report.
 */
public final class SubjectCallback implements Runnable {

   public final byte kind;
   public final ClassroomSubjectActivity activity;

    public SubjectCallback(ClassroomSubjectActivity activity, byte task){
       this.kind=task;
       this.activity=activity;
    }

    @Override
    public void run() {
        switch(kind){
            case 0:
				activity.replaceFragment(new LectureMaterialFragment(),"lc_mat");
				return;
			default:
				final ClassroomViewModel controller = activity.lectureController;
				ReportViewBuilder target = new ReportViewBuilder();
				target.title = controller.subject.title;
				Map subjectMap = controller.tables;
				ArrayList lectures = controller.lectureTopics;
				TaskDispatcher taskDispatcher = new TaskDispatcher(this,target,(byte)2);
				ArrayList cacheNames = new ArrayList();
				// The cache names are collected in the same order as the lecture topics, so
				// position i in both lists refers to the same topic.
				Iterator iterator = lectures.iterator();
				while (iterator.hasNext()) {
					TopicItem item = (TopicItem)iterator.next();
					cacheNames.add(item.getCacheName());
				}
				// The one-element array is an output slot that is handed to the background task
				// together with the other arguments.
				ClassStats[] stats = new ClassStats[1];
				SetupArgs args = new SetupArgs();
				args.data = cacheNames;
				args.items = lectures;
				args.mapping = subjectMap;
				args.results = stats;
				args.callback = taskDispatcher;
				new DispatchHolder(args, (byte)5).startBackgroundTask(); 
		}
    }
}
