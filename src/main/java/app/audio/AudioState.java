package app.audio;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Volume starts at 1.0 and mute starts off; the listener list tolerates changes while it is being
 * iterated.
 */
public final class AudioState {
    public float volume = 1.0f;
    public final AtomicBoolean muted = new AtomicBoolean(false);
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
