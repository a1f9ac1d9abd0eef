package unnamed;

/**
 * Four float edges of a rectangle.
 */
public final class FloatRect {
  public  float left;
  public float top;
  public  float right;
  public  float bottom;
}
