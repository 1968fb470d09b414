/*
 * Shared singleton PrepareCommand that declares no members of its own.
 */
package app.playable;

public final class NoOpListener implements PrepareCommand {
    public static final NoOpListener INSTANCE = new NoOpListener();    
}
