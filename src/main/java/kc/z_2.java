package kc;

/** Kotlin's Unit under its short name: a is the Unit value. */
public final class z_2 {

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private z_2() {
    }
}
