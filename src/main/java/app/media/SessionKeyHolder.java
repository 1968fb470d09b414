package app.media;

import java.util.Objects;

public final class SessionKeyHolder implements SessionKey {
    public final P1.X_2 token;

    public SessionKeyHolder(P1.X_2 token) {
        this.token = token;
    }

    /**
     * Requires the exact class, so subclasses never compare equal; tokens are compared with
     * N1.i_2.a.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != SessionKeyHolder.class) {
            return false;
        }
        SessionKeyHolder sessionKeyHolder = (SessionKeyHolder) obj;
        return N1.i_2.a(this.token, sessionKeyHolder.token);
    }

    @Override
    public final int hashCode() {
        // A null token hashes to 31, as Objects.hash wraps it in a one-element array.
        return Objects.hash(token);
    }
}
