package app.metadata;

import kotlin.collections.EmptySet;

import functions.Producer;

/**
 * Stateless provider returning a shared value.
 */
public final class EmptySetProvider implements Producer {

    /**
     * There is one shared instance; invoke returns Kotlin's shared empty set.
     */
    public static final EmptySetProvider INSTANCE = new EmptySetProvider();

    @Override
    public Object invoke() {
        return EmptySet.INSTANCE;
    }
}
