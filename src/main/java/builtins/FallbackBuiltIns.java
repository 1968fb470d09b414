package builtins;

public final class FallbackBuiltIns extends Lc.i_2 {
    public static final FallbackBuiltIns instance;

    static {
        FallbackBuiltIns fallbackBuiltIns = new FallbackBuiltIns(new Cd.l_2("FallbackBuiltIns"));
        // c(true) is applied before the instance is published through the static field.
        fallbackBuiltIns.c(true);
        instance = fallbackBuiltIns;
    }

    public FallbackBuiltIns(Cd.l_2 manager) {
        super(manager);
    }

    @Override
    public final Qc.d_2 p() {
        return Qc.a_2.c;
    }
}
