package D5;

/** A holder whose instance ObjectProvider kind 3 reads so that the class gets initialized. */
public final class g_2 {
    public static final g_2 a = new g_2();

    private g_2() {
    }
}
