/*
 * Keeps a codec configuration and a handler, and when invoked with a composer it passes them to
 * ProgressTracker.render and returns Unit; the changed argument is unboxed but not used.
 */
package app.animation;

import androidx.compose.runtime.Composer;

import X.p_2;

import app.progress.ProgressTracker;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ConfigCallback implements Function2 {
    public final boolean enabled;

    public final int channelCount;

    public final int bitDepth;

    public final String codec;

    public final String profile;

    public final long bitrate;

    public final p_2 handler;

    public final int priority;

    public final int offset;

    public final int limit;

    public ConfigCallback(boolean enabled, int channelCount, int bitDepth,
                          String codec, String profile, long bitrate,
                          p_2 handler, int priority, int offset, int limit) {
        this.enabled = enabled;
        this.channelCount = channelCount;
        this.bitDepth = bitDepth;
        this.codec = codec;
        this.profile = profile;
        this.bitrate = bitrate;
        this.handler = handler;
        this.priority = priority;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The change flag is derived from offset with bit 0 set, so offset 2 gives T(3), while
        // limit is sent as the trailing argument. Offset is not passed in any other way, so each
        // of these two fields feeds a different parameter.
        int changedFlag = L.d_2.T(offset | 1);

        ProgressTracker.render(
                enabled, channelCount, bitDepth, codec, profile, bitrate,
                handler, priority, (Composer) composer, changedFlag, limit
        );

        return Unit.INSTANCE;
    }
}
