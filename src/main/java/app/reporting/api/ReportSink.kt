package app.reporting.api

/** Where reports go. */
interface ReportSink
