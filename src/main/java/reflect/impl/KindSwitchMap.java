package reflect.impl;

// Maps primitive kind ordinals to switch case labels
public abstract class KindSwitchMap {

  public static final int[] KIND_ORDINAL_SWITCH_MAP;

  static {
    // Sized from values() so every ordinal has a slot. Kinds not listed keep 0, which matches no
    // case label.
    int[] ordinalMap = new int[Lc.k_2.values().length];
    try {
      // Each store is guarded on its own, so a constant missing at runtime leaves its slot 0
      // instead of failing class initialisation.
      ordinalMap[Lc.k_2.BOOLEAN.ordinal()] = 1;
    } catch (NoSuchFieldError e1) {
    }
    try {
      ordinalMap[Lc.k_2.CHAR.ordinal()] = 2;
    } catch (NoSuchFieldError e2) {
    }
    try {
      ordinalMap[Lc.k_2.BYTE.ordinal()] = 3;
    } catch (NoSuchFieldError e3) {
    }
    try {
      ordinalMap[Lc.k_2.SHORT.ordinal()] = 4;
    } catch (NoSuchFieldError e4) {
    }
    try {
      ordinalMap[Lc.k_2.INT.ordinal()] = 5;
    } catch (NoSuchFieldError e5) {
    }
    try {
      ordinalMap[Lc.k_2.FLOAT.ordinal()] = 6;
    } catch (NoSuchFieldError e6) {
    }
    try {
      ordinalMap[Lc.k_2.LONG.ordinal()] = 7;
    } catch (NoSuchFieldError e7) {
    }
    try {
      ordinalMap[Lc.k_2.DOUBLE.ordinal()] = 8;
    } catch (NoSuchFieldError e8) {
    }
    KIND_ORDINAL_SWITCH_MAP = ordinalMap;
  }
}
