package app.audio;

/**
 * Processor choices, each carrying a short string code; the automatic choice uses the code "auto".
 */
public enum ProcessorType {
    None("none"),
    LoudnessEnhancer("le"),
    DynamicProcessing("de"),
    AudioProcessor("ap"),
    Automatic("auto");

    public final String code;

    ProcessorType(String code) {
        this.code = code;
    }
}
