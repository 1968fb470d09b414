package app.playback3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Declares no members, so every AnalyticsListener method must already have a body.
 */
public final class PlayerEventLogger implements AnalyticsListener {
}
