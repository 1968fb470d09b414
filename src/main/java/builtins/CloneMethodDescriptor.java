package builtins;

import Oc.O_2;
import Oc.y_2;

import Rc.K_2;

import java.util.List;

import lc.v_2;

public final class CloneMethodDescriptor extends wd.h {
    public static final md.e_2 cloneName = md.e_2.e("clone");

    public CloneMethodDescriptor(Cd.o_2 manager, Rc.b_2 descriptor) {
        super(manager, descriptor);
    }

    @Override
    public final List h() {
        // Builds a single open "clone" function on descriptor b with empty parameter lists.
        K_2 cloneFunction = K_2.c2(this.b, cloneName, 1, O_2.P);
        cloneFunction.e2(null, this.b.B1(), v_2.a, v_2.a, v_2.a, td.d_2.e(this.b).e(), y_2.OPEN, Oc.p_2.c);
        return s7.a_2.k(cloneFunction);
    }
}
