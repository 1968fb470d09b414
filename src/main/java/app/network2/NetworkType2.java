package app.network2;

/**
 * Network types, each keeping a string value identical to its constant name.
 */
public enum NetworkType2 {
    MOBILE("MOBILE"),
    WIFI_ONLY("WIFI_ONLY"),
    OTHER("OTHER"),
    NONE("NONE");

    public final String value;

    NetworkType2(String value) {
        this.value = value;
    }
}
