/*
 * Offers two modes, Primary and Secondary. The trailing comma adds no third constant.
 */
package app.playback.core;

public enum PlaybackMode {

    Primary,
    Secondary,

}
