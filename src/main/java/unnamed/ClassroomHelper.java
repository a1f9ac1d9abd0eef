package unnamed;

public final class ClassroomHelper {
}
