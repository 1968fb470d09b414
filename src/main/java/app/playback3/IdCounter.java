/*
 * Holds a single process-wide atomic counter starting at zero that can be shared across threads.
 */
package app.playback3;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdCounter {
 public final static AtomicInteger nextId = new AtomicInteger(0);
}
