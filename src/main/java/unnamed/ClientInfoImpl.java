/*
 * A concrete ClientInfo that carries one AndroidClientInfo, set at construction.
 */
package unnamed;

public final class ClientInfoImpl extends ClientInfo {
    public final AndroidClientInfo androidClientInfo;

    public ClientInfoImpl(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }
}
