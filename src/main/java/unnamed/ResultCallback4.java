/*
 * Receives one result value of any type through onResult.
 */
package unnamed;

public interface ResultCallback4 {
    void onResult(Object obj);
}
