package app.player.ui;

import L.o0_2;

import X.p_2;

import app.ui.compat.ComposeUtils;

import app.ui.model.Placeholder;

import app.ui2.ComposeHelpers;

import kc.z_2;

import yc.n_2;

/**
 * The tag is fixed by whichever constructor ran: 0 holds an o0_2 array and a T.a_2, and 1 holds a
 * Placeholder and a p_2. The casts in invoke rely on that pairing.
 */
public final class ThemedContent implements n_2 {
    public final int tag;
    public final boolean enabled;
    public final Object contents;
    public final Object theme;
    public final int flags;

    public ThemedContent(boolean enabled, Placeholder contents, p_2 theme, int flags) {
        this.tag = 1;
        this.enabled = enabled;
        this.contents = contents;
        this.theme = theme;
        this.flags = flags;
    }

    public ThemedContent(o0_2[] contents, boolean enabled, T.a_2 theme, int flags) {
        this.tag = 0;
        this.contents = contents;
        this.enabled = enabled;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object n) {
        L.p_2 composer2 = (L.p_2)composer;

        switch (tag) {
            case 0 -> {
                // The callee gets a copy of the array, so changes it makes never reach the stored
                // contents.
                ComposeUtils.provideValues(((o0_2[])contents).clone(), this.enabled, (T.a_2)theme, composer2, L.d_2.T(flags | 1));
                return z_2.a;
            }
        }

        // The low bit is forced on before T, so flags 4 become 5.
        int changedFlags = L.d_2.T(this.flags | 1);
        Placeholder placeholder = (Placeholder)this.contents;
        p_2 modifier = (p_2)this.theme;
        ComposeHelpers.renderAnimatedBox(this.enabled, placeholder, modifier, composer2, changedFlags);
        return z_2.a;
    }
}
