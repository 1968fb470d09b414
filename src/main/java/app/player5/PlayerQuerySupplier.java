/*
 * Answers one player query for a session, with the query chosen by kind at construction. Each
 * invoke reads the live value again instead of caching it.
 */
package app.player5;

import kotlin.jvm.functions.Function0;

public final class PlayerQuerySupplier implements Function0 {

    public final int kind;

    public final PlayerSession session;

    public PlayerQuerySupplier(PlayerSession playerSession, int i) {
        // Any kind other than 0, negatives included, falls to the default branch.
        this.kind = i;
        this.session = playerSession;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields the time left. Every other kind yields currentPosition(false).
        switch (this.kind) {
            case 0:
                return Long.valueOf(this.session.getTimeLeft());
            default:
                return Long.valueOf(this.session.currentPosition(false));
        }
    }
}
