package app.tracking

import app.media2.SourceAdapter

/** Reports each request's timings (BranchingInvoker kind 8) as REQUEST_TIME through [reporter]'s source. */
class RequestTracker(@JvmField val reporter: SourceAdapter)
