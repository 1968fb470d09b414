package network

/** The device's description as the network layer sends it. */
class DeviceInfo
