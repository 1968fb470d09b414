/*
 * Immutable value describing a request to play a playable at a given quality and start time, along
 * with the estimated network speed and the network type. equals and hashCode cover all five
 * fields. Speed is compared through SpeedKbps rather than ==, and toString also formats it through
 * SpeedKbps.
 */
package app.playback2;

import app.network.SpeedKbps;
import hashing.ComposerUtils;
import animation2.HashCombiner;
import text.StringBuilders;

public final class WantPlayTrackData {
    public final Playable playableId;
    public final AudioQuality expectedQuality;
    public final long playableStartTime;
    public final int estimatedNetworkSpeedKbps;
    public final String networkType;

    public WantPlayTrackData(Playable reflectionCoercion, AudioQuality audioQuality, long j, int i, String str) {
        this.playableId = reflectionCoercion;
        this.expectedQuality = audioQuality;
        this.playableStartTime = j;
        this.estimatedNetworkSpeedKbps = i;
        this.networkType = str;
    }

    /** The playable wanted, as PlayerStateTransfer reads it. */
    public final Playable getPlayable() {
        return this.playableId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WantPlayTrackData)) {
            return false;
        }
        WantPlayTrackData wantPlayTrackData = (WantPlayTrackData) obj;
        // playableId is compared with equals, the quality by identity as an enum, and the start
        // time by value; the first mismatch ends the check. playableId and networkType must be
        // non-null here and in hashCode, because both are dereferenced.
        if (!this.playableId.equals(wantPlayTrackData.playableId) || this.expectedQuality != wantPlayTrackData.expectedQuality || this.playableStartTime != wantPlayTrackData.playableStartTime) {
            return false;
        }
        // Speed goes through SpeedKbps.isSameSpeed instead of a plain int comparison.
        if (!SpeedKbps.isSameSpeed(this.estimatedNetworkSpeedKbps, wantPlayTrackData.estimatedNetworkSpeedKbps)) {
            return false;
        }
        // The measured speed is always -1.
        return SpeedKbps.isSameSpeed(-1, -1) && this.networkType.equals(wantPlayTrackData.networkType);
    }

    public final int hashCode() {
        // Each step multiplies the running hash by 31 before mixing in the next value. The order
        // matches equals: playable, quality, start time, estimated speed, the fixed -1, then
        // network type.
        int iHashCode = this.playableId.hashCode() * 31;
        int timeHash = ComposerUtils.combineLong((this.expectedQuality.hashCode() + iHashCode) * 31, 31, this.playableStartTime);
        int speedHash = HashCombiner.combine(-1, HashCombiner.combine(this.estimatedNetworkSpeedKbps, timeHash, 31), 31);
        return this.networkType.hashCode() + speedHash;
    }

    public final String toString() {
        // Formats the speed values through SpeedKbps rather than printing them as raw ints.
        String strFormat = SpeedKbps.format(this.estimatedNetworkSpeedKbps);
        String strFormat2 = SpeedKbps.format(-1);
        StringBuilder sb = new StringBuilder("WantPlayTrackData(playableId=");
        sb.append(this.playableId);
        sb.append(", expectedQuality=");
        sb.append(this.expectedQuality);
        sb.append(", playableStartTime=");
        sb.append(this.playableStartTime);
        sb.append(", estimatedNetworkSpeedKbps=");
        sb.append(strFormat);
        sb.append(", measuredNetworkSpeedKbps=");
        sb.append(strFormat2);
        sb.append(", networkType=");
        return StringBuilders.appendAndBuild(sb, this.networkType, ")");
    }
}
