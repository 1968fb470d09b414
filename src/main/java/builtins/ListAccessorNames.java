package builtins;

public abstract class ListAccessorNames {
    /**
     * Names are created once and shared as static constants.
     */
    public static final md.e_2 getFirstName = md.e_2.e("getFirst");
    public static final md.e_2 getLastName = md.e_2.e("getLast");
}
