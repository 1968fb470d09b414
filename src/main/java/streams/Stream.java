package streams;

/**
 * The type events.Subscriber extends: nothing in the program calls a member of it.
 */
public interface Stream {
}
