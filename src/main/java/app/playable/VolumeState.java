/*
 * Two-value volume state: either Muted or Unmuted, nothing in between.
 */
package app.playable;

public enum VolumeState {
    Muted,
    Unmuted
}
