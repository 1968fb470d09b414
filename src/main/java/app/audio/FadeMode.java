package app.audio;

/**
 * Two fade modes, crossfaded or normalized, held as plain enum constants without data.
 */
public enum FadeMode {
    CROSSFADED,
    NORMALIZED;
}
