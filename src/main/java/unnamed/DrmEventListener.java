/*
 * Forwards each MediaDrm event to the service holder's handler as a message whose what is the
 * event code and obj is the session id. A null handler makes checkNotNull throw.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.common.base.Preconditions;

public final class DrmEventListener implements MediaDrm.OnEventListener {

  public final BaseTextHelper handlerHolder;

  public DrmEventListener(DrmOwner expectedOwner, BaseTextHelper handlerHolder) {
    this.handlerHolder = handlerHolder;
  }

  @Override
  public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
    Preconditions.checkNotNull(((ServiceHandler) this.handlerHolder.serviceHolder).handler)
        .obtainMessage(event, sessionId)
            .sendToTarget();
  }
}
