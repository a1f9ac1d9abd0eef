package unnamed;

/** Keeps the screen the user currently sees, for the parameters of measurement events. */
public final class ScreenService {
    public Screen current;

    public static final class Screen {
        public final String name;
        public final String className;
        public final long id;

        public Screen(String name, String className, long id) {
            this.name = name;
            this.className = className;
            this.id = id;
        }
    }

    /** The current screen; without unrestricted access only its id is given. */
    public final Screen getCurrentScreen(boolean unrestricted) {
        Screen screen = this.current;
        if (screen == null || unrestricted) {
            return screen;
        }
        return new Screen(null, null, screen.id);
    }
}
