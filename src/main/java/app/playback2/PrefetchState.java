/*
 * Four prefetch stages, each with a label equal to its constant name.
 */
package app.playback2;

public enum PrefetchState {
    NONE("NONE"),
    META_LOADED("META_LOADED"),
    PRACTICALLY_PREFETCHED("PRACTICALLY_PREFETCHED"),
    FULLY_PREFETCHED("FULLY_PREFETCHED");

    public final String label;

    PrefetchState(String str) {
        this.label = str;
    }
}
