/*
 * Holds a set of derived viewing-condition values and builds one default instance at class load.
 * The static block reads a white point, a luminance and a 3x3 matrix from ComparatorUtils. From
 * these it computes the white point's channel responses, a clamped degree of adaptation,
 * per-channel scaling factors, a luminance adaptation factor and a compressed achromatic response,
 * and hands them to the constructor. Every field is final, and the array passed for whitePoint is
 * stored without a copy.
 */
package unnamed;

/**
 * Viewing conditions of a color appearance model; {@link #DEFAULT_VIEWING_CONDITIONS} holds the
 * default ones.
 */
public final class ColorAppearanceModel {

    public final float achromaticResponse;
    public final float nBb;
    public final float nCb;
    public final float sqrtN;
    public final float backgroundRatio;
    public final float zFactor;
    public final float discountFactor;
    public final float surround;
    public final float adaptingLuminance;
    public final float[] whitePoint;
    public static final ColorAppearanceModel DEFAULT_VIEWING_CONDITIONS;

    public ColorAppearanceModel(float adaptingLuminance, float achromaticResponse, float nBb,
                                 float nCb, float surround, float discountFactor,
                                 float[] whitePoint, float backgroundRatio, float zFactor,
                                 float sqrtN){
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nBb = nBb;
        this.nCb = nCb;
        this.surround = surround;
        this.discountFactor = discountFactor;
        this.whitePoint = whitePoint;
        this.backgroundRatio = backgroundRatio;
        this.zFactor = zFactor;
        this.sqrtN = sqrtN;
    }

    static  {
        float[] whitePoint = ComparatorUtils.WHITE_POINT;
        float adaptingLuminance = (float) (ComparatorUtils.getLuminance() * 63.66197723675813 / 100.0);
        // Each matrix row is applied below as a dot product with the white point, so row i yields
        // channel i of rgbWhitePoint.
        float[][] xyzToCone = ComparatorUtils.RGB_TO_XYZ;
        // Cone responses to the white point.
        float[] rgbWhitePoint =
                new float[]{
                        whitePoint[0] * xyzToCone[0][0]
                                + whitePoint[1] * xyzToCone[0][1]
                                + whitePoint[2] * xyzToCone[0][2],
                        whitePoint[0] * xyzToCone[1][0]
                                + whitePoint[1] * xyzToCone[1][1]
                                + whitePoint[2] * xyzToCone[1][2],
                        whitePoint[0] * xyzToCone[2][0]
                                + whitePoint[1] * xyzToCone[2][1]
                                + whitePoint[2] * xyzToCone[2][2],
                };
        // Degree of adaptation, clamped to [0, 1].
        float d =
                (1.0F
                        - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F)
                        * 0.2777778F)
                        * 1.0F;
        // Because the exp term is always positive, d already stays below 1 here. It falls below 0
        // only when adaptingLuminance is under about -160.
        if (d > 1.0f) {
            d = 1.0f;
        } else if (d < 0.0f) {
            d = 0.0f;
        }
        // Each factor blends full normalization (100 divided by the white response) at d = 1 with
        // no change (1) at d = 0. For example, d = 0.5 and a white response of 50 give 2 * 0.5 + 1
        // - 0.5 = 1.5.
        float rgbWhitePointFactorRed = (100.0f / rgbWhitePoint[0]) * d + 1.0f - d;
        float rgbWhitePointFactorGreen = (100.0f / rgbWhitePoint[1]) * d + 1.0f - d;
        float rgbWhitePointFactorBlue = (100.0f / rgbWhitePoint[2]) * d + 1.0f - d;
        float[] rgbCFactor = {rgbWhitePointFactorRed, rgbWhitePointFactorGreen, rgbWhitePointFactorBlue};
        // k falls from 1 at zero luminance toward 0 as luminance grows. For example,
        // adaptingLuminance 1 gives k = 1/6 and k4 of about 0.00077.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float oneMinusK4 = 1.0f - k4;
        // The cube-root term is weighted by (1 - k4) squared and the linear term by k4, so the
        // cube-root term dominates once luminance is large.
        float luminanceAdaptation =
                0.1f * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(adaptingLuminance * 5.0)
                        + k4 * adaptingLuminance;
        // n is the luminance divided by the white point's second component, and z, nbb and ncb all
        // derive from it, with ncb simply equal to nbb. For example, n = 0.2 gives z of about
        // 0.447 + 1.48 = 1.927.
        float n = ComparatorUtils.getLuminance() / whitePoint[1];
        float z = (float) Math.sqrt(n) + 1.48f;
        // For example, n = 1 gives nbb = 0.725, and a larger n gives a smaller nbb.
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float ncb = nbb;
        // Discounted cone responses to the white point, adjusted for post-chromatic
        // adaptation perceptual nonlinearities.
        float[] rgbAFactors =
                new float[]{
                        (float)
                                Math.pow(
                                        rgbCFactor[0] * luminanceAdaptation * rgbWhitePoint[0] / 100.0,
                                        0.42),
                        (float)
                                Math.pow(
                                        rgbCFactor[1] * luminanceAdaptation * rgbWhitePoint[1] / 100.0,
                                        0.42),
                        (float)
                                Math.pow(
                                        rgbCFactor[2] * luminanceAdaptation * rgbWhitePoint[2] / 100.0,
                                        0.42),
                };
        // Each compressed response r maps to 400r / (r + 27.13), which rises toward 400 as r
        // grows. For example, r = 27.13 gives 200.
        float[] rgbA =
                new float[]{
                        (400.0f * rgbAFactors[0]) / (rgbAFactors[0] + 27.13f),
                        (400.0f * rgbAFactors[1]) / (rgbAFactors[1] + 27.13f),
                        (400.0f * rgbAFactors[2]) / (rgbAFactors[2] + 27.13f),
                };
        // The three channels are weighted 2, 1 and 0.05, and the sum is scaled by nbb.
        float achromaticResponse = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        // Arguments are positional, so the field adaptingLuminance receives n, whitePoint receives
        // rgbCFactor, backgroundRatio receives luminanceAdaptation, zFactor receives its 0.25
        // power and sqrtN receives z. The constants 0.69 and 1.0 fill surround and discountFactor.
        DEFAULT_VIEWING_CONDITIONS =
                new ColorAppearanceModel(n, achromaticResponse, nbb, ncb, 0.69f, 1.0f, rgbCFactor, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25), z);

    }

}
