package events;

import listeners.Listener;

/**
 * Adds nothing to Listener; concrete subclasses provide its methods.
 */
public abstract class BaseListener implements Listener {
}
