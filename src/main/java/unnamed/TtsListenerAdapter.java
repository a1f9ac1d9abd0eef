package unnamed;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Hears when the shared speech engine (held in the response's message) is ready: the response is
 * marked ready and the engine reports utterance progress to the given listener.
 */
public final class TtsListenerAdapter implements TextToSpeech.OnInitListener {
    public final ActivationResponse response;
    public final UtteranceProgressListener listener;

    public TtsListenerAdapter(ActivationResponse response, UtteranceProgressListener listener) {
        this.response = response;
        this.listener = listener;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            response.success = false;
            return;
        }
        TextToSpeech tts = (TextToSpeech) response.message;
        if (tts != null) {
            tts.setOnUtteranceProgressListener(listener);
        }
        response.success = true;
    }
}
