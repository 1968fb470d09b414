package app.subscription

/** What is left of a non-renewable subscription, in days. */
data class QuotaSubscription(val days: Int)
