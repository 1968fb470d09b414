package pulse.cpu

/** The recorder of the processes' total CPU time: a [HistogramRecorder] with its own bound. */
class CpuTimeHistogramRecorder(scale: Long, timeoutMillis: Long) : HistogramRecorder(scale, timeoutMillis)
