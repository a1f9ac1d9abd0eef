/*
 * Writes a LogRecord2's window, logSourceMetrics, globalMetrics and appNamespace into a
 * DataEncoder, each under its own FieldDescriptor, always in that order. The four descriptors are
 * built once in the static block, each from a name and a map holding a ProtoField entry numbered 1
 * to 4.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoder implements Encoder {
    /**
     * The class has no instance fields, so this one shared object serves every call.
     */
    public static final ProtoEncoder instance = new ProtoEncoder();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    @Override
    public final void encode(Object v, Object v1) throws IOException {
        // Both arguments are cast without checks, so only a LogRecord2 and a DataEncoder are
        // accepted.
        LogRecord2 logRecord2 = (LogRecord2) v;
        DataEncoder dataEncoder = (DataEncoder) v1;
        dataEncoder.add(ProtoEncoder.windowDescriptor, logRecord2.window);
        dataEncoder.add(ProtoEncoder.logSourceMetricsDescriptor, logRecord2.logSourceMetrics);
        dataEncoder.add(ProtoEncoder.globalMetricsDescriptor, logRecord2.globalMetrics);
        dataEncoder.add(ProtoEncoder.appNamespaceDescriptor, logRecord2.appNamespace);
    }

    static {
        // Each call builds a one-entry map keyed by the ProtoField class. Apart from their names,
        // the four descriptors differ only in the number passed here.
        HashMap windowMap = StringFormatter.withEntry(ProtoField.class, new ProtobufConfigValue(1));
        windowDescriptor = new FieldDescriptor("window", StringFormatter.build(windowMap));
        HashMap logSourceMetricsMap = StringFormatter.withEntry(ProtoField.class, new ProtobufConfigValue(2));
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", StringFormatter.build(logSourceMetricsMap));
        HashMap globalMetricsMap = StringFormatter.withEntry(ProtoField.class, new ProtobufConfigValue(3));
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", StringFormatter.build(globalMetricsMap));
        HashMap appNamespaceMap = StringFormatter.withEntry(ProtoField.class, new ProtobufConfigValue(4));
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", StringFormatter.build(appNamespaceMap));
    }
}
