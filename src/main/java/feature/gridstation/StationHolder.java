package feature.gridstation;

import kotlin.Lazy;

/**
 * Holds one Lazy reference, set once in the constructor and never reassigned.
 */
public final class StationHolder {
  public final Lazy station;

  public StationHolder(Lazy station) {
    this.station = station;
  }
}
