package stats;

import G0.n_2;

import p.G_2;

public final class SharedStats {
    public static SharedStats instance;
    public static final Object lock = new Object();
    public static final n_2 pool = new n_2(6);
    public final G_2 entries = new G_2(0);

    public SharedStats() {
        // Each new object overwrites the static instance, so the last one built wins.
        instance = this;
    }
}
