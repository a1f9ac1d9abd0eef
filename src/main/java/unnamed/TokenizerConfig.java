package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings of the handwriting recogniser (ml/tokenizer_data.json): the token vocabulary both
 * ways, the model's input shape (height, width), the encoder output size (inputSequenceLength x
 * hiddenStateSize), the longest formula decoded and the blank token index.
 */
public final class TokenizerConfig {
    public HashMap<String, Integer> wordToIndex;
    public HashMap<Integer, String> indexToWord;
    public ArrayList<Integer> inputShape;
    /** Set: the start token (1) is left out of the output as well. */
    public boolean enabled;
    public byte tokenOffset;
    public int formulaSize;
    public int hiddenStateSize;
    public int inputSequenceLength;

    /**
     * The bitmap as a [height][width][1] tensor of grey levels 0..1; with inverted set, a light
     * background with dark ink, the levels are flipped so the ink is bright.
     */
    public static float[][][] preprocess(Bitmap bitmap, boolean inverted) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float[][][] tensor = new float[height][width][1];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                float grey = (Color.red(pixel) * 0.299F + Color.green(pixel) * 0.587F + Color.blue(pixel) * 0.114F) / 255.0F;
                tensor[y][x][0] = inverted ? 1.0F - grey : grey;
            }
        }
        return tensor;
    }
}
