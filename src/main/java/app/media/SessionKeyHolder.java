/*
 * Wraps a MediaSessionCompat.Token as a SessionKey with value equality, so two holders with equal
 * tokens match as hash keys.
 */
package app.media;

import androidx.media3.session.legacy.MediaSessionCompat;

import java.util.Objects;

public final class SessionKeyHolder implements SessionKey {
    public final MediaSessionCompat.Token token;

    public SessionKeyHolder(MediaSessionCompat.Token token) {
        this.token = token;
    }

    /**
     * Requires the exact class, so subclasses never compare equal; tokens are compared with
     * Objects.equals.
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
        return Objects.equals(this.token, sessionKeyHolder.token);
    }

    @Override
    public final int hashCode() {
        // Hashes the single field, so a holder with a null token hashes to 31 and equals any other
        // holder with a null token.
        return Objects.hash(token);
    }
}
