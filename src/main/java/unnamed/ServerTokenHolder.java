/*
 * Builds the shared flag store and the server-token flag once, in the static initializer;
 * getServerToken reads that flag, whose default is an empty string.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

public abstract class ServerTokenHolder {
    public static final FlagValue serverTokenFlag;
    public static final TypedHolder configStore;
    public static volatile String serverToken = null;

    public static String getServerToken() {
        return (String) serverTokenFlag.get();
    }

    static {
        FlagConfig config = new FlagConfig(FlagSource.INSTANCE, true, ImmutableSet.of());
        FlagBuilder builder = new FlagBuilder();
        builder.config = config;
        configStore = new TypedHolder(builder, (byte) 24);
        serverTokenFlag = new FlagValue("__phenotype_server_token", builder, "");
    }
}
