/*
 * Backend that can never open a DRM session: openSession always throws MediaDrmException, so this
 * class never returns a session ID. The key, provisioning, property and crypto methods all throw
 * IllegalStateException. closeSession, release and setListener do nothing, and getSessionCount
 * reports a fixed count.
 */
package unnamed;

import android.media.MediaDrmException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Media DRM stand-in that cannot open sessions. */
public final class DummyMediaDrm implements DrmSessionBackend {
	@Override
	public final Map queryKeyStatus(byte[] sessionId) {
		throw new IllegalStateException();
	}

	/**
	 * Nothing is held, so closing any session ID, including null, is a no-op.
	 */
	@Override
	public final void closeSession(byte[] sessionId) {
	}

	@Override
	public final int getSessionCount() {
		// A constant 1 is reported regardless of calls, because no session state is tracked.
		return 1;
	}

	@Override
	public final byte[] openSession() throws MediaDrmException {
		// Callers see this checked exception at the first step of any session setup.
		throw new MediaDrmException(
			"Attempting to open a session using a dummy ExoMediaDrm.");
	}

	@Override
	public final DrmKeyRequest getKeyRequest(
		byte[] scope, List schemeDatas, int keyType,
		HashMap optionalParameters) {
		throw new IllegalStateException();
	}

	@Override
	public final byte[] provideKeyResponse(byte[] scope, byte[] response) {
		throw new IllegalStateException();
	}

	@Override
	public final DrmInitData getProvisionRequest() {
		throw new IllegalStateException();
	}

	@Override
	public final void provideProvisionResponse(byte[] response) {
		throw new IllegalStateException();
	}

	@Override
	public final boolean setPropertyBytes(String key, byte[] value) {
		throw new IllegalStateException();
	}

	@Override
	public final void restoreKeys(byte[] sessionId, byte[] keySetId) {
		throw new IllegalStateException();
	}

	/**
	 * There are no resources to free, so this may be called any number of times.
	 */
	@Override
	public final void release() {
	}

	@Override
	public final void setListener(BaseTextHelper listener) {
	}

	@Override
	public final NamedBytes createMediaCrypto(byte[] sessionId) {
		throw new IllegalStateException();
	}
}
