/*
 * Two distinct instances with no state, told apart only by identity.
 */
package app.animation;

public final class CallbackMode {

    public static final CallbackMode PRIMARY = new CallbackMode();
    public static final CallbackMode SECONDARY = new CallbackMode();
}
