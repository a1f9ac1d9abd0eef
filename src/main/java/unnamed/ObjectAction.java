package unnamed;

import android.os.Parcel;

/**
 * The action of one API call: writes its request into a parcel for the connected service and
 * completes the call's source once sent. Kind 22 sends an upload Request (legend, secret and the
 * payload's mode and value), kind 28 an AuthRequest, any other kind a single value.
 */
public final class ObjectAction implements RegisterCall {
    public final byte kind;
    public final Object target;
    public final Object request;

    public ObjectAction(Object target, byte kind) {
        this(target, null, kind);
    }

    public ObjectAction(Object target, Object request, byte kind) {
        this.kind = kind;
        this.target = target;
        this.request = request;
    }

    @Override
    public final void accept(ServiceClient service, TaskSource source) {
        ServiceProxy proxy = (ServiceProxy) service.getService();
        Parcel data = proxy.obtainData();
        switch (kind) {
            case 22: {
                Request message = (Request) target;
                data.writeString(message.getLegend());
                data.writeString(message.getSecret());
                PayloadMessage payload = message.getPayload();
                data.writeInt(payload == null ? 0 : payload.getMode());
                data.writeInt(payload == null ? 0 : payload.getValue());
                break;
            }
            case 28: {
                AuthRequest auth = (AuthRequest) request;
                data.writeString(auth.key);
                data.writeString(auth.version);
                data.writeString(auth.packageName);
                data.writeString(auth.mobile);
                data.writeString(auth.password);
                break;
            }
            default:
                data.writeString((String) target);
                break;
        }
        proxy.transact(data, kind + 1);
        source.setResult(null);
    }
}
