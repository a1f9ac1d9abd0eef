package unnamed;

public interface ResultConverter{
    ConfigUtils convert(final ChoiceCallback snapshot);
}
