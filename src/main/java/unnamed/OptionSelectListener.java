package unnamed;

/** Told which answer option of a game question was picked; index counts from 0. */
public interface OptionSelectListener {
    void onOptionClicked(int index);
}
