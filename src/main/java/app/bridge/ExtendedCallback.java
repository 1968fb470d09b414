/*
 * Declares no members of its own, so any implementer is simply a Callback under a second type
 * name.
 */
package app.bridge;

import callbacks.Callback;

public interface ExtendedCallback extends Callback {
}
