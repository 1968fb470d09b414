package feature.gridstation;

import kc.o_2;

/**
 * Holds one o_2 reference, set once in the constructor and never reassigned.
 */
public final class StationHolder {
  public final o_2 station;

  public StationHolder(o_2 station) {
    this.station = station;
  }
}
