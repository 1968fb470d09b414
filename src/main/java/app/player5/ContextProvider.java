package app.player5;

import android.content.Context;

import app.ui2.ComposeHelpers;
import kc.o_2;

public final class ContextProvider {

    public final o_2 context;

    public ContextProvider(ConfigFlag configFlag) {
        // Resolved once at construction, from the provider of the given flag.
        this.context = configFlag.provide(ComposeHelpers.createClassRef(Context.class));
    }
}
