/*
 * Builds one shared ThemeConfig from the config store at class initialization.
 */
package unnamed;

public final class SchedulerHolder {
   public static final ThemeConfig scheduler;

   static {
      TypedHolder store = ServerTokenHolder.configStore;
      scheduler = new ThemeConfig(store, 11);
   }
}
