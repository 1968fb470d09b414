package app.id;

import session.TokenStore;

/**
 * Thin holder for a {@link TokenStore} instance.
 */
public final class TokenHolder {
    /**
     * Set once in the constructor; the holder adds no behaviour of its own.
     */
    public final TokenStore tokenStore;

    public TokenHolder(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }
}
