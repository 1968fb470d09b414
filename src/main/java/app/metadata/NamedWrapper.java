package app.metadata;

import descriptors.Descriptor;

import sources.SourceContext;
import sources.SourceRef;

/**
 * Source reference wrapping a {@link Descriptor}; the second constructor
 * argument is accepted but not stored.
 */
public final class NamedWrapper implements SourceRef {

    public final Descriptor name;

    /**
     * The context is dropped, so wrappers with the same descriptor but different contexts print
     * identically.
     */
    public NamedWrapper(Descriptor name, SourceContext unused) {
        this.name = name;
    }

    // ── toString ──────────────────────────────────────────────────────────────

    @Override
    public String toString() {
        return NamedWrapper.class.getSimpleName() + ": " + name;
    }
}
