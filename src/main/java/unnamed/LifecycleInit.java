package unnamed;

/** How many activities have had lifecycle reporting attached by ReportFragmentInjector. */
public final class LifecycleInit {
    public static volatile int count;

    private LifecycleInit() {
    }
}
