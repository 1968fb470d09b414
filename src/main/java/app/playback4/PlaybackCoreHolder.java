/*
 * Value holder that groups the six playback collaborators given to its constructor in final
 * fields, with equals, hashCode and toString built from all six fields in the same order, so two
 * holders are equal exactly when each pair of fields is equal.
 */
package app.playback4;

import app.playback.core.PlaybackCore;
import app.media4.Attributes;
import app.playback.core.MediaTargetProvider;

import handles.SharedPlaybackHandles;

import playback4.PlaybackStateOwner;

import pulse.cpu.UserSessionStore;

/**
 * Bundles the playback-core collaborators in a single value object.
 */
public final class PlaybackCoreHolder {
    public final PlaybackCore playbackProcessor;
    public final Attributes executorsRegistrar;
    public final PlaybackStateOwner playbackHandle;
    public final SharedPlaybackHandles sharedPlaybackHandles;
    public final MediaTargetProvider mediaOutputTargetProvider;
    public final UserSessionStore enqueuedPayloadProvider;

    /**
     * No null checks are made here; equals and hashCode dereference every field, so each argument
     * is expected to be non-null.
     */
    public PlaybackCoreHolder(PlaybackCore playbackProcessor,
                              Attributes executorsRegistrar,
                              PlaybackStateOwner playbackHandle,
                              SharedPlaybackHandles sharedPlaybackHandles,
                              MediaTargetProvider mediaOutputTargetProvider,
                              UserSessionStore enqueuedPayloadProvider) {
        this.playbackProcessor = playbackProcessor;
        this.executorsRegistrar = executorsRegistrar;
        this.playbackHandle = playbackHandle;
        this.sharedPlaybackHandles = sharedPlaybackHandles;
        this.mediaOutputTargetProvider = mediaOutputTargetProvider;
        this.enqueuedPayloadProvider = enqueuedPayloadProvider;
    }

    // ── equals / hashCode / toString ─────────────────────────────────────────

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so this instanceof test accepts only PlaybackCoreHolder instances
        // and keeps equals symmetric.
        if (!(o instanceof PlaybackCoreHolder)) return false;
        PlaybackCoreHolder other = (PlaybackCoreHolder) o;
        // Fields are compared in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (!playbackProcessor.equals(other.playbackProcessor)) return false;
        if (!executorsRegistrar.equals(other.executorsRegistrar)) return false;
        if (!playbackHandle.equals(other.playbackHandle)) return false;
        if (!sharedPlaybackHandles.equals(other.sharedPlaybackHandles)) return false;
        if (!mediaOutputTargetProvider.equals(other.mediaOutputTargetProvider)) return false;
        if (!enqueuedPayloadProvider.equals(other.enqueuedPayloadProvider)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same six fields as equals, which keeps the two
        // consistent. Example: with only two fields hashing to 2 and 5 the result would be 31*2+5
        // = 67; here the fold continues through all six, and int overflow simply wraps.
        int result = playbackProcessor.hashCode();
        result = 31 * result + executorsRegistrar.hashCode();
        result = 31 * result + playbackHandle.hashCode();
        result = 31 * result + sharedPlaybackHandles.hashCode();
        result = 31 * result + mediaOutputTargetProvider.hashCode();
        result = 31 * result + enqueuedPayloadProvider.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The last field is printed under the label
        // enqueuedPlaybackCommandsTrackingPayloadProvider rather than its field name, so log
        // searches should use that label.
        return "PlaybackCoreHolder(playbackProcessor=" + playbackProcessor
            + ", executorsRegistrar=" + executorsRegistrar
            + ", playbackHandle=" + playbackHandle
            + ", sharedPlaybackHandles=" + sharedPlaybackHandles
            + ", mediaOutputTargetProvider=" + mediaOutputTargetProvider
            + ", enqueuedPlaybackCommandsTrackingPayloadProvider=" + enqueuedPayloadProvider
            + ")";
    }
}
