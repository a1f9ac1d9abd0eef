/*
 * Holds an axis label and its min, max and step, and builds a scale from a data range. forRange
 * sizes a raw step as the span over 0.6 times the requested step count, rounds it up to a nice
 * step, pads each bound by one step and snaps both bounds to multiples of that step. setStep
 * ignores values that are zero or negative.
 */
package unnamed;

public final class AxisScale {
    public String label;
    public float max;
    public float min;
    public float step;

    public AxisScale() {
        this.label = "";
        this.min = -2.0f;
        this.max = 6.0f;
        this.step = 1.0f;
    }

    // Rounds the step to 1, 2, 4, 5 or 10 times a power of ten and snaps the bounds to multiples of it.
    public static AxisScale forRange(float low, float high, int numSteps, boolean fitExtraSteps) {
        float min = low;
        float max = high;
        int steps = numSteps;
        boolean extra = fitExtraSteps;
        // Example: low 0, high 10, numSteps 5 gives 10 / 3 = 3.33; magnitude is 1 and the
        // normalized value 3.33 is above 2, so the step becomes 4.
        float stepSize = (max - min) / (0.6f * steps);
        // Equal low and high give a zero step, which would make log10 below undefined, so the
        // default -2 to 6 by 1 scale is returned.
        if (stepSize == 0.0f) {
            return new AxisScale();
        }
        double rawStep = stepSize;
        double magnitude = Math.pow(10.0d, Math.floor(Math.log10(rawStep)));
        double normalizedStep = rawStep / magnitude;
        float niceStep = normalizedStep > 5.0d ? (float) (10.0d * magnitude) : normalizedStep > 4.0d ? (float) (5.0d * magnitude) : normalizedStep > 2.0d ? (float) (4.0d * magnitude) : normalizedStep > 1.0d ? (float) (2.0d * magnitude) : (float) (1.0d * magnitude);
        float step = niceStep;
        float newMin = min - step;
        // Only when the padded min is still zero or above: it walks down at most two more steps
        // and keeps the result only if it reached zero or below. With newMin 4 and step 4 it
        // becomes -4; with newMin 12 it stays 12.
        if (extra && newMin >= 0.0f) {
            float extraMin = newMin;
            for (int i = 0; i < 2; i++) {
                extraMin -= step;
                if (extraMin < 0.0f) {
                    break;
                }
            }
            if (!(extraMin > 0.0f)) {
                newMin = extraMin;
            }
        }
        // Continuing the example: newMin -4 floors to -4, and the max rounds (10 + 4) / 4 = 3.5 up
        // to 4, giving 16.
        float roundedMin = (float) Math.floor(newMin / step);
        float minRounded = roundedMin * step;
        float roundedMax = (float) Math.round((max + step) / step);
        float maxRounded = roundedMax * step;
        return new AxisScale("", minRounded, maxRounded, step);
    }

    public final void setStep(float stepValue) {
        float value = stepValue;
        if (value <= 0.0f) {
            return;
        }
        this.step = value;
    }

    @Override
    public final String toString() {
        return "label " + this.label + " : min " + this.min + " : max " + this.max + " : step " + this.step;
    }

    public AxisScale(String label, float min, float max, float step) {
        this.label = label;
        this.min = min;
        this.max = max;
        this.step = step;
    }
}
