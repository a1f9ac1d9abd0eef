/*
 * The contract for a DRM backend that works on sessions identified by byte arrays. It covers
 * opening and closing sessions, building and answering key and provisioning requests, restoring
 * key sets, querying key status and creating a crypto object. Only onEvent has a default, which
 * ignores the event.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;

import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmSessionBackend {
    void release();

    Map queryKeyStatus(byte[] sessionId);

    NamedBytes createMediaCrypto(byte[] sessionId);

    void setListener(final BaseTextHelper callback);

    DrmInitData getProvisionRequest();

    byte[] openSession() throws MediaDrmException;

    void restoreKeys(byte[] sessionId, byte[] keysetid);

    void closeSession(byte[] sessionId);

    boolean setPropertyBytes(String property, byte[] value);

    /**
     * The declared exceptions let callers tell a response the server denied apart from a device
     * that still needs provisioning.
     */
    byte[] provideKeyResponse(byte[] scope, byte[] keyResponse) throws DeniedByServerException, NotProvisionedException;

    void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    default void onEvent(byte[] data, PlayerId provider) {
    }


    DrmKeyRequest getKeyRequest(byte[] data,
                                List keysets, int type, HashMap map) throws NotProvisionedException;

    int getSessionCount();

}
