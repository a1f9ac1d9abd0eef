/*
 * Lifecycle listener whose update, start, stop and finish hooks default to doing nothing. EMPTY is
 * a shared instance.
 */
package unnamed;

public interface StateListener {
   EmptyStateListener EMPTY = new EmptyStateListener();

   default void onUpdate(StateUpdate update) {
   }

   default void onStart() {
   }

   default void onStop() {
   }

   default void onFinish() {
   }

   default void onValue(int value) {
   }

   default void onDone() {
   }
}
