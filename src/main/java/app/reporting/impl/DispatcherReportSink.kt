package app.reporting.impl

import app.reporting.ReportDispatcher
import app.reporting.api.ReportSink

/** The report sink over the graph's report dispatcher. */
class DispatcherReportSink(@JvmField val dispatcher: ReportDispatcher) : ReportSink
