package unnamed;

/** One step of a fold: the accumulated value and the next element give the new accumulated value. */
public interface FoldFunction {
    Object accumulate(Object accumulated, Object element);
}
