/*
 * Built once during class initialization. Each PrimitiveType's ordinal slot gets a label, from 1
 * for BOOLEAN up to 8 for DOUBLE, and any constant not listed keeps 0. The field is assigned only
 * after every slot is filled.
 */
package reflect.impl;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

// Maps primitive kind ordinals to switch case labels
public abstract class KindSwitchMap {

  public static final int[] KIND_ORDINAL_SWITCH_MAP;

  static {
    int[] ordinalMap = new int[PrimitiveType.values().length];
    try {
      // Each lookup sits in its own try. A constant missing at run time raises NoSuchFieldError,
      // which skips only that one label.
      ordinalMap[PrimitiveType.BOOLEAN.ordinal()] = 1;
    } catch (NoSuchFieldError e1) {
    }
    try {
      ordinalMap[PrimitiveType.CHAR.ordinal()] = 2;
    } catch (NoSuchFieldError e2) {
    }
    try {
      ordinalMap[PrimitiveType.BYTE.ordinal()] = 3;
    } catch (NoSuchFieldError e3) {
    }
    try {
      ordinalMap[PrimitiveType.SHORT.ordinal()] = 4;
    } catch (NoSuchFieldError e4) {
    }
    try {
      ordinalMap[PrimitiveType.INT.ordinal()] = 5;
    } catch (NoSuchFieldError e5) {
    }
    try {
      ordinalMap[PrimitiveType.FLOAT.ordinal()] = 6;
    } catch (NoSuchFieldError e6) {
    }
    try {
      ordinalMap[PrimitiveType.LONG.ordinal()] = 7;
    } catch (NoSuchFieldError e7) {
    }
    try {
      ordinalMap[PrimitiveType.DOUBLE.ordinal()] = 8;
    } catch (NoSuchFieldError e8) {
    }
    KIND_ORDINAL_SWITCH_MAP = ordinalMap;
  }
}
