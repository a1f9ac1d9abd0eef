package unnamed;

import android.net.Uri;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.StatsDataSource;

import java.util.List;
import java.util.Map;

public final class HtmlTableBuilder {
    /** Redirects followed by hand before a license request gives up. */
    public static final int MAX_MANUAL_REDIRECTS = 5;

    private HtmlTableBuilder() {
    }

    /**
     * Posts httpBody to url through the data source with the given headers and returns the whole
     * response. A 307 or 308 answer with a Location header is followed again with the same body, at
     * most MAX_MANUAL_REDIRECTS times; any other failure becomes a DrmCallbackException carrying
     * the request, the final uri, the response headers and the bytes read.
     */
    public static KeyResponse executePost(DataSource dataSource, String url, byte[] httpBody, Map<String, String> requestProperties) throws DrmCallbackException {
        StatsDataSource statsDataSource = new StatsDataSource(dataSource);
        DataSpec dataSpec = new DataSpec.Builder()
                .setUri(url)
                .setHttpRequestHeaders(requestProperties)
                .setHttpMethod(DataSpec.HTTP_METHOD_POST)
                .setHttpBody(httpBody)
                .setFlags(DataSpec.FLAG_ALLOW_GZIP)
                .build();
        int manualRedirectCount = 0;
        while (true) {
            DataSourceInputStream inputStream = new DataSourceInputStream(statsDataSource, dataSpec);
            try {
                return new KeyResponse(Util.toByteArray(inputStream));
            } catch (HttpDataSource.InvalidResponseCodeException e) {
                String redirectUrl = null;
                if ((e.responseCode == 307 || e.responseCode == 308) && manualRedirectCount++ < MAX_MANUAL_REDIRECTS && e.headerFields != null) {
                    List<String> locations = e.headerFields.get("Location");
                    if (locations != null && !locations.isEmpty()) {
                        redirectUrl = locations.get(0);
                    }
                }
                if (redirectUrl == null) {
                    throw failure(dataSpec, statsDataSource, e);
                }
                dataSpec = dataSpec.buildUpon().setUri(redirectUrl).build();
            } catch (Exception e) {
                throw failure(dataSpec, statsDataSource, e);
            } finally {
                Util.closeQuietly(inputStream);
            }
        }
    }

    private static DrmCallbackException failure(DataSpec dataSpec, StatsDataSource source, Exception cause) {
        Uri uri = source.getLastOpenedUri();
        Map<String, String> headers = new java.util.HashMap<>();
        for (Map.Entry<String, List<String>> entry : source.getLastResponseHeaders().entrySet()) {
            if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                headers.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        RequestSpec request = new RequestSpec(dataSpec.uri, dataSpec.httpMethod, dataSpec.httpBody,
                dataSpec.httpRequestHeaders, dataSpec.position, dataSpec.length, dataSpec.flags);
        return new DrmCallbackException(request, uri != null ? uri : dataSpec.uri,
                headers, source.getBytesRead(), cause);
    }
}
