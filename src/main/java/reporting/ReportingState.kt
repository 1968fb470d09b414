package reporting

/** The log rotation of a [reportingService] (TaskDispatcher opcode 19). */
class ReportingState(@JvmField val reportingService: ReportingService, @JvmField val rotationScheduler: ReportingScheduler) {
    @JvmField
    var rotating = false

    fun startReporting() {
        reportingService.stopped = false
        reportingService.scheduler?.setEnabled(true)
    }
}
