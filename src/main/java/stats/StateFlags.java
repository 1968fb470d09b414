/*
 * Plain mutable holder for an enabled flag and three int counters.
 */
package stats;

public final class StateFlags {
    public boolean enabled;
    public int index;
    public int count;
    public int limit;
}
