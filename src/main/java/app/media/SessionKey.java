package app.media;

/** Identifies a media session by its token; equal keys name the same session. */
public interface SessionKey {
}
