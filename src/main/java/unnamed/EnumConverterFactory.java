package unnamed;

/** Turns a stored enum number into its enum value. */
public interface EnumConverterFactory {
    EnumValue convert(int number);
}
