package app.media4

/** The two volumes that decide whether playback is heard: the device's and the player's. */
class VolumeState(val volumeSource: DeviceVolume, val player: PlayerVolume) {
    fun interface DeviceVolume {
        fun getDeviceVolume(): Float
    }

    fun interface PlayerVolume {
        fun getVolume(): Float
    }
}
