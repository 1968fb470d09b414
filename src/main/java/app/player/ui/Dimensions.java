package app.player.ui;

public abstract class Dimensions {

    /**
     * Plain constant of 80 with no unit attached.
     */
    public static final float IconSize = 80.0f;

    /** The player panel's height, in dp. */
    public static final float playerHeight = 64.0f;
}
