package app.audio;

/**
 * Named effect types with no extra data, compared as enum constants.
 */
public enum EffectType {
    None,
    Disabled,
    LoudnessEnhancer,
    DynamicProcessing,
    AudioProcessor;
}
