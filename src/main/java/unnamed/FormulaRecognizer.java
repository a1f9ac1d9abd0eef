package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * The handwriting-to-formula models: the encoder reads the drawing, the decoder gives the formula
 * token by token (DispatchCallable runs them). ready is cleared when a model failed to load.
 */
public final class FormulaRecognizer {
    public boolean ready;
    public TokenizerConfig tokenizer;
    public Interpreter encoder;
    public Interpreter decoder;

    /** Maps the model file from the app's assets. */
    public static MappedByteBuffer loadModel(Context context, String path) throws IOException {
        AssetFileDescriptor descriptor = context.getAssets().openFd(path);
        try (FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = input.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, descriptor.getStartOffset(), descriptor.getDeclaredLength());
        }
    }
}
