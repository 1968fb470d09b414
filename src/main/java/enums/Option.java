package enums;

// The five options EnumSwitchMaps maps by ordinal, last to first.
public enum Option {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH
}
