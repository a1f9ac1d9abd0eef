package unnamed;

/** Constants of the card shadow: the share of a rounded corner left inside its box (1 - cos 45°) and the default inset. */
public final class CardShadowMath {
    public static final double cornerFactor = Math.cos(Math.toRadians(45.0));
    public static final int defaultInset = 0;

    private CardShadowMath() {
    }
}
