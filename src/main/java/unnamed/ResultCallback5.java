/*
 * Single-method callback that is handed a BaseObserver result.
 */
package unnamed;

public interface ResultCallback5 {
   void onResult(BaseObserver result);
}
