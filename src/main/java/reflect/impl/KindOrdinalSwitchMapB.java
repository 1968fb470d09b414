/*
 * The table has one slot per KotlinClassHeader.Kind constant. Class initialization writes labels 1
 * through 6 into the fixed slots 2, 4, 5, 3, 0 and 1, in that order, and any other slot stays 0.
 */
package reflect.impl;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

// Maps kind ordinals to switch case labels
public abstract class KindOrdinalSwitchMapB {

  public static final int[] KIND_ORDINAL_SWITCH_MAP = new int[KotlinClassHeader.Kind.values().length];

  static {
    try {
      KotlinClassHeader.Kind.Companion staticValue = KotlinClassHeader.Kind.Companion;
      // For example, ordinal 2 maps to label 1 and ordinal 0 to label 5. A table with fewer than
      // six slots would throw ArrayIndexOutOfBoundsException, which these catch blocks do not
      // handle.
      KIND_ORDINAL_SWITCH_MAP[2] = 1;
    } catch (NoSuchFieldError e1) {
    }

    try {
      KotlinClassHeader.Kind.Companion staticValue = KotlinClassHeader.Kind.Companion;
      KIND_ORDINAL_SWITCH_MAP[4] = 2;
    } catch (NoSuchFieldError e2) {
    }

    try {
      KotlinClassHeader.Kind.Companion staticValue = KotlinClassHeader.Kind.Companion;
      KIND_ORDINAL_SWITCH_MAP[5] = 3;
    } catch (NoSuchFieldError e3) {
    }

    try {
      KotlinClassHeader.Kind.Companion staticValue = KotlinClassHeader.Kind.Companion;
      KIND_ORDINAL_SWITCH_MAP[3] = 4;
    } catch (NoSuchFieldError e4) {
    }

    try {
      KotlinClassHeader.Kind.Companion staticValue = KotlinClassHeader.Kind.Companion;
      KIND_ORDINAL_SWITCH_MAP[0] = 5;
    } catch (NoSuchFieldError e5) {
    }

    try {
      KotlinClassHeader.Kind.Companion staticValue = KotlinClassHeader.Kind.Companion;
      KIND_ORDINAL_SWITCH_MAP[1] = 6;
    } catch (NoSuchFieldError e6) {
    }

  }
}
