/*
 * Callback contract reporting item scroll offsets, selections and removals by position.
 */
package unnamed;

public interface ItemSelectionListener {
	void onItemScrolled(int position, float offset);

	void onItemSelected(int newPosition);

	void onItemRemoved(int oldPosition);
}
