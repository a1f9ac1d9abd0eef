/*
 * Each create call builds a fresh HTTP data source whose default request properties are taken from
 * the shared cache field at that moment.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

public final class CacheSupplier implements ComponentFactory {
	public final HttpDataSource.RequestProperties cache = new HttpDataSource.RequestProperties();

	@Override // unnamed.ComponentFactory
	public final DataSource create() {
		return new DefaultHttpDataSource.Factory().setDefaultRequestProperties(cache.getSnapshot()).createDataSource();
	}
}
