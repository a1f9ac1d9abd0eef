package unnamed;

import java.util.Random;

/** Keeps the one Random the app's shuffles share, made when first needed. */
public abstract class RandomHolder {
    public static Random random;
}
