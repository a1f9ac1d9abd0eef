package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

/** Decides whether a stored auth token has expired, counting one hour early as expired. */
public final class TokenFilter {
    public static final long EXPIRATION_BUFFER_SECS = TimeUnit.HOURS.toSeconds(1);

    public final long currentTimeInSecs() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    public final boolean isExpired(Token token) {
        if (TextUtils.isEmpty(token.authToken)) {
            return true;
        }
        return token.createdAt + token.expiresIn < currentTimeInSecs() + EXPIRATION_BUFFER_SECS;
    }
}
