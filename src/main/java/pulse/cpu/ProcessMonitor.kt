package pulse.cpu

/** A monitor of the app's processes; the measurement task it starts is handed this monitor. */
interface ProcessMonitor
