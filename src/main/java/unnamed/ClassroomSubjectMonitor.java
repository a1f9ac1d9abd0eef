/*
 * Binds an ActivityObserver to one ClassroomSubjectActivity by handing it straight to the
 * superclass constructor.
 */
package unnamed;

import com.gallatec.qualera.ClassroomSubjectActivity;

public final class ClassroomSubjectMonitor extends ActivityObserver {
    public ClassroomSubjectMonitor(final ClassroomSubjectActivity classroomSubjectActivity) {
        super(classroomSubjectActivity);
    }
}
