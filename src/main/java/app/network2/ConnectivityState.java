package app.network2;

/**
 * Immutable pairing of a network type with whether the connection is metered.
 */
public final class ConnectivityState {
   public final NetworkType2 type;
   public final boolean metered;

   public ConnectivityState(NetworkType2 type, boolean metered) {
      this.type = type;
      this.metered = metered;
   }
}
