/*
 * Builds lookup tables once, when the class loads, that turn an enum ordinal into the case number
 * a switch branches on. Each table is sized from values().length, and any entry that is not set
 * stays 0.
 */
package app.playback2;

import enums.Category;
import enums.Mode;
import enums.Option;
import support.CategoryCompanion;

// Ordinal lookup tables for switches over enums.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$enums$Mode;
    public static final int[] $SwitchMap$enums$Option;

    static {
        // Mode ordinals 0, 1 and 2 map to cases 1, 2 and 3, in that order.
        int[] modeMap = new int[Mode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$enums$Mode = modeMap;
        // Option ordinals map in reverse: ordinal 4 goes to case 1 and ordinal 0 to case 5, so a
        // constant with ordinal 3 lands in case 2.
        int[] optionMap = new int[Option.values().length];
        try {
            optionMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[0] = 5;
        } catch (NoSuchFieldError e) {}
        // Category ordinal 1 maps to case 1, ordinal 2 to case 2 and ordinal 0 to case 3.
        int[] categoryMap = new int[Category.values().length];
        try {
            categoryMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CategoryCompanion companion = Category.Companion;
            categoryMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CategoryCompanion companion = Category.Companion;
            categoryMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$enums$Option = optionMap;
    }
}
