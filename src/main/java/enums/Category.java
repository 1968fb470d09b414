package enums;

import support.CategoryCompanion;

// The three categories EnumSwitchMaps maps by ordinal; its companion is read before the later cases.
public enum Category {
    FIRST,
    SECOND,
    THIRD;

    public static final CategoryCompanion Companion = new CategoryCompanion();
}
