package reporting

/** Told the end of an upload of [service]'s staged log; a finished upload lets its scheduler run on. */
class UploadCallback(@JvmField val service: ReportingService) {
    fun onUploadComplete(succeeded: Boolean) {
        service.scheduler?.setEnabled(true)
    }
}
