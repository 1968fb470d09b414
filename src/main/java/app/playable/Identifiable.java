/*
 * Contract for any object that can report its ContentId.
 */
package app.playable;

public interface Identifiable {
    ContentId getId();
}
