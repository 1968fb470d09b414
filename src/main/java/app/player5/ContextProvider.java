/*
 * Resolves the Android Context lazily from the given container, looked up by the Context class's
 * type key.
 */
package app.player5;

import android.content.Context;

import kotlin.Lazy;
import types.TypeKeys;

public final class ContextProvider {

    public final Lazy context;

    public ContextProvider(ConfigFlag configFlag) {
        this.context = configFlag.lazyProvider(TypeKeys.of(Context.class));
    }
}
