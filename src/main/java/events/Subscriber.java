/*
 * Adds no members to Stream and only names a narrower type of it.
 */
package events;

import streams.Stream;

public interface Subscriber extends Stream {
}
