package app.subscription

import java.util.Date

/** A non-renewable subscription valid from [start] to [end]. */
data class PeriodSubscription(val start: Date, val end: Date)
