package app.protocol;

/** Marks a tag that names a player queue command. */
public interface CommandTag {
}
