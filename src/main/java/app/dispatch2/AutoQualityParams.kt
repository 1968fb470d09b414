/*
 * Holds one snapshot of the inputs for automatic quality selection. Equality compares both speeds
 * through SpeedKbps.isSameSpeed rather than plain ==, together with the transport and audio output
 * type.
 */
package app.dispatch2

import app.network.SpeedKbps
import app.network.TransportType
import playback.AudioOutputType

class AutoQualityParams(val measuredNetworkSpeedKbps: Int, val estimatedNetworkSpeedKbps: Int, val networkType: TransportType, val audioOutputType: AudioOutputType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AutoQualityParams) {
            return false
        }
        // All four checks must pass; the transport and output type are compared with ==.
        return SpeedKbps.isSameSpeed(this.measuredNetworkSpeedKbps, other.measuredNetworkSpeedKbps) &&
                SpeedKbps.isSameSpeed(this.estimatedNetworkSpeedKbps, other.estimatedNetworkSpeedKbps) &&
                this.networkType == other.networkType &&
                this.audioOutputType == other.audioOutputType
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the order measured, estimated, transport, output,
        // using the raw integer speeds.
        return 31 * ((31 * ((31 * this.measuredNetworkSpeedKbps.hashCode()) + this.estimatedNetworkSpeedKbps.hashCode())) + this.networkType.hashCode()) +
                this.audioOutputType.hashCode()
    }

    override fun toString(): String {
        // Speeds are rendered through SpeedKbps.format rather than as raw integers.
        return "AutoQualityParams(measuredNetworkSpeedKbps=" + SpeedKbps.format(
            this.measuredNetworkSpeedKbps
        ) +
                ", estimatedNetworkSpeedKbps=" + SpeedKbps.format(this.estimatedNetworkSpeedKbps) +
                ", networkType=" + this.networkType +
                ", audioOutputType=" + this.audioOutputType + ")"
    }
}
