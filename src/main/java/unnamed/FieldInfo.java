package unnamed;

/** A message that can be written field by field to a WireOutput. */
public interface FieldInfo {
    void writeTo(WireOutput output);
}
