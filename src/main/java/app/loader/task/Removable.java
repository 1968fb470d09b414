/*
 * Declares one no-argument remove operation for implementations to provide.
 */
package app.loader.task;

public interface Removable {

    public abstract void remove();
}
