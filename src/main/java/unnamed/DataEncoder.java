package unnamed;

import java.io.IOException;

/** Takes the named fields of the object being encoded. */
public interface DataEncoder {
    DataEncoder add(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    DataEncoder add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    DataEncoder add(FieldDescriptor fieldDescriptor, long value) throws IOException;
}
