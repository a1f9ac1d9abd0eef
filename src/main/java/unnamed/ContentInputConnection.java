/*
 * Wraps a keyboard input connection so that committed rich content goes to a handler first. The
 * wrapped connection sees the content only when the handler returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final CallbackAdapter handler;

    public ContentInputConnection(InputConnection target, CallbackAdapter adapter) {
        // false makes the wrapped target fixed.
        super(target, false);
        this.handler = adapter;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // InputContentInfo exists only from API 25. On older devices, or when the info is null,
        // the handler receives null.
        TypedDelegate info = inputContentInfo!=null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1 ? new TypedDelegate(new FrameworkContentInfo(inputContentInfo),(byte)27) : null;
        if(handler.onCommitContent(info, flags, opts)) return true;
        return super.commitContent(inputContentInfo,flags, opts);
    }
}
