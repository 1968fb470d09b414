package callbacks;

/**
 * A callback handed through as a value; its users call no member of it.
 */
public interface Callback {
}
