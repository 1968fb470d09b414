package client

/** Gives the id the device is known by. */
fun interface DeviceIdProvider {
    fun provide(): String?
}
