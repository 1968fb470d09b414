package app.audio;

/**
 * Effect kinds, each flagged as active or not; only dynamic processing is active.
 */
public enum EffectKind {
    None(false),
    Disabled(false),
    DynamicProcessing(true);

    public final boolean active;

    private EffectKind(boolean active) {
        this.active = active;
    }
}
