package unnamed;

import androidx.media3.datasource.DataSource;

/** Makes a new component each time it is asked. */
public interface ComponentFactory {
    DataSource create();
}
