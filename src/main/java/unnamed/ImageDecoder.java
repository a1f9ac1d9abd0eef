package unnamed;

/** Marks a decoder of media samples; what it decodes is declared by its other interfaces. */
public interface ImageDecoder {
}
