/*
 * Reacts to text-to-speech progress in one of two modes chosen by the mode byte. Mode 0 treats
 * target as a CareerGuideActivity and posts a GuideToggleTask to its UI thread, with code 0 on
 * start, 1 on done and 2 on error. Any other mode treats target as an ActivationResponse and, on
 * done or error, runs the Runnable stored in its data field.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.gallatec.qualera.CareerGuideActivity;

public final class GuideHolder extends UtteranceProgressListener
{

    public final byte mode;
    public final Object target;

    public GuideHolder(Object obj, byte byte0)
    {
        mode = byte0;
        target = obj;
    }

    private final void handleUtterance(String s)
    {
    }

    @Override
    public final void onDone(String s)
    {
        byte byte0 = mode;
        Object obj = target;
        switch (byte0)
        {
        default:
            // Done and error share this branch, so the stored Runnable runs once whichever way the
            // utterance ends; a null data does nothing.
            Runnable runnable = (Runnable)((ActivationResponse)obj).data;
            if (runnable != null)
            {
                runnable.run();
            }
            break;

        case 0:
            ((CareerGuideActivity)obj).runOnUiThread(new GuideToggleTask(this, (byte)1));
            break;
        }
    }

    @Override
    public final void onError(String s)
    {
        byte byte0 = mode;
        Object obj = target;
        switch (byte0)
        {
        default:
            Runnable runnable = (Runnable)((ActivationResponse)obj).data;
            if (runnable != null)
            {
                runnable.run();
            }
            break;

        case 0:
            ((CareerGuideActivity)obj).runOnUiThread(new GuideToggleTask(this, (byte)2));
            break;
        }
    }

    @Override
    public final void onStart(String s)
    {
        // Only mode 0 reacts to the start of an utterance; every other mode ignores it.
        switch (mode)
        {
        case 0:
            ((CareerGuideActivity)target).runOnUiThread(new GuideToggleTask(this, (byte)0));
            break;
        }
    }
}
