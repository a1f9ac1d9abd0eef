/*
 * Encodes a ClientInfo into a DataEncoder as two named fields. The client type is always
 * ANDROID_FIREBASE, and the android client info is read from the ClientInfoImpl. The static block
 * builds the shared INSTANCE and both field descriptors once, at class load.
 */
package unnamed;

import java.io.IOException;

public final class ClientInfoEncoder implements Encoder {
    public static final ClientInfoEncoder INSTANCE;
    public static final FieldDescriptor clientTypeKey;
    public static final FieldDescriptor androidClientInfoKey;

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        ClientInfo clientInfo = (ClientInfo) o;
        DataEncoder dataEncoder = (DataEncoder) o2;
        ClientType clientType = ClientType.ANDROID_FIREBASE;
        dataEncoder.add(clientTypeKey, clientType);
        // The cast requires every ClientInfo passed in to be a ClientInfoImpl; any other
        // implementation throws ClassCastException here.
        AndroidClientInfo androidClientInfo = ((ClientInfoImpl) clientInfo).androidClientInfo;
        dataEncoder.add(androidClientInfoKey, androidClientInfo);
    }

    static {
        INSTANCE = new ClientInfoEncoder();
        clientTypeKey = FieldDescriptor.of("clientType");
        androidClientInfoKey = FieldDescriptor.of("androidClientInfo");
    }
}
