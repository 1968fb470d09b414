/*
 * Composable lambda with two modes chosen by constructor: tag 0 provides an array of values around
 * a composable body via ComposeUtils.provideValues, and tag 1 renders an animated box for a
 * thumbnail state with a modifier. The fields contents and theme are typed Object, and invoke
 * casts them back according to the tag.
 */
package app.player.ui;

import androidx.compose.runtime.ProvidedValue;

import androidx.compose.ui.Modifier;

import app.ui.compat.ComposeUtils;

import app.thumbnail.ThumbnailUiState;

import app.ui2.ComposeHelpers;

import kc.z_2;

import yc.n_2;

public final class ThemedContent implements n_2 {
    public final int tag;
    public final boolean enabled;
    public final Object contents;
    public final Object theme;
    public final int flags;

    public ThemedContent(boolean enabled, ThumbnailUiState contents, Modifier theme, int flags) {
        this.tag = 1;
        this.enabled = enabled;
        this.contents = contents;
        this.theme = theme;
        this.flags = flags;
    }

    public ThemedContent(ProvidedValue[] contents, boolean enabled, kotlin.jvm.functions.Function2 theme, int flags) {
        this.tag = 0;
        this.contents = contents;
        this.enabled = enabled;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object n) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)composer;

        switch (tag) {
            case 0 -> {
                // The array is cloned before it is passed, so the callee gets its own copy on each
                // invoke; flags with bit 0 set go through L.d_2.T first, as in the tag 1 path.
                ComposeUtils.provideValues(((ProvidedValue[])contents).clone(), this.enabled, (kotlin.jvm.functions.Function2)theme, composer2, L.d_2.T(flags | 1));
                return z_2.a;
            }
        }

        int changedFlags = L.d_2.T(this.flags | 1);
        ThumbnailUiState placeholder = (ThumbnailUiState)this.contents;
        Modifier modifier = (Modifier)this.theme;
        ComposeHelpers.renderAnimatedBox(this.enabled, placeholder, modifier, composer2, changedFlags);
        return z_2.a;
    }
}
