/*
 * Writes a StorageMetrics value to a DataEncoder as a single field named "storageMetrics", tagged
 * with ProtobufConfigValue 1. The shared INSTANCE keeps no per-call state.
 */
package unnamed;

import java.io.IOException;

/**
 * Encoder for {@link StorageMetrics}.
 */
public final class StorageMetricsEncoder implements Encoder<StorageMetrics, DataEncoder> {

  public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

  public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR =
      FieldDescriptor.builder("storageMetrics")
          .withProperty(new ProtobufConfigValue(1))
          .build();

  @Override
  public void accept(StorageMetrics storageMetrics, DataEncoder encoder) throws IOException {
    encoder.add(STORAGE_METRICS_DESCRIPTOR, storageMetrics.getStorageMetrics());
  }
}
