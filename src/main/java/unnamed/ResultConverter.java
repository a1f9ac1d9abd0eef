/*
 * Single-method interface that turns a ChoiceCallback into an ActivityResultLauncher.
 */
package unnamed;

public interface ResultConverter{
    androidx.activity.result.ActivityResultLauncher convert(final ChoiceCallback snapshot);
}
