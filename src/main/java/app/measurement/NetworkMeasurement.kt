package app.measurement

/** The network a launch started on: its transport, the estimated speed and the measured one (kbps, -1 unknown). */
data class NetworkMeasurement(val transport: String, val estimatedSpeedKbps: Int, val measuredSpeedKbps: Int)
