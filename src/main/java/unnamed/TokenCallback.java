/*
 * Completes a TaskSource from token updates. An exception goes to setException, and a token with
 * status 4 that the filter does not report as expired and that has a non-null authToken becomes a
 * SpanResult result. true means the sink was completed, and false means the update was ignored.
 */
package unnamed;

public final class TokenCallback implements TokenStateListener {
    public final TokenFilter filter;
    public final TaskSource sink;

    public TokenCallback(final TokenFilter filter, final TaskSource sink) {
        this.filter = filter;
        this.sink = sink;
    }

    @Override
    public final boolean onException(final Exception e) {
        this.sink.setException(e);
        return true;
    }

    @Override
    public final boolean onStateChanged(final Token token) {
        if (token.status != 4 || this.filter.isExpired(token)) {
            return false;
        }

        final String authToken = token.authToken;
        if (authToken == null) {
            EventPayloadC.error("Null token");
            return false;
        }

        final long expiresIn = token.expiresIn;
        final long createdAt = token.createdAt;
        final SpanResult spanResult = new SpanResult(expiresIn, createdAt, authToken);
        this.sink.setResult(spanResult);
        return true;
    }
}
