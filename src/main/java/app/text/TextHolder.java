/*
 * Holds a fixed false flag and a fixed empty text, which the getters return unchanged.
 */
package app.text;

public abstract class TextHolder {
    public final boolean enabled = false;
    public final String text = "";

    public String getText() {
        return this.text;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
