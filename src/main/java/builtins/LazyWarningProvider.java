package builtins;

import java.util.List;

public final class LazyWarningProvider implements yc.a_2 {
    public final int kind;
    public final DescriptorOwner owner;

    public LazyWarningProvider(DescriptorOwner descriptorOwner, int kind) {
        this.kind = kind;
        this.owner = descriptorOwner;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a WARNING annotation; any other kind returns owner.a.d.e().
        switch (this.kind) {
            case 0:
                List singletonList = s7.a_2.k(Pc.e_2.a(this.owner.a.d, "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version", "", "WARNING", true));
                // An empty list yields Pc.g_2.a instead of wrapping it in Pc.i_2.
                if (singletonList.isEmpty()) {
                    return Pc.g_2.a;
                }
                return new Pc.i_2(0, singletonList);
            default:
                return this.owner.a.d.e();
        }
    }
}
