package enums;

// The three modes EnumSwitchMaps maps by ordinal.
public enum Mode {
    FIRST,
    SECOND,
    THIRD
}
