package unnamed;

// SKELETON-H04
public class Utf8Codec {
}
