package app.metadata;

import defaults.SharedValue;

import functions.Producer;

/**
 * Stateless provider returning a shared value.
 */
public final class EmptySetProvider implements Producer {

    /**
     * There is one shared instance; invoke returns whatever SharedValue.instance holds at call
     * time.
     */
    public static final EmptySetProvider INSTANCE = new EmptySetProvider();

    @Override
    public Object invoke() {
        return SharedValue.instance;
    }
}
