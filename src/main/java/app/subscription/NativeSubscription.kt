package app.subscription

import java.util.Date

/** An auto-renewable subscription bought through a store; [provider] is the store its vendor names. */
data class NativeSubscription(
    val expires: Date,
    val vendor: String,
    val orderId: Int,
    val provider: Provider,
    val isCancelled: Boolean,
    val productId: String,
    val vendorHelpUrl: String,
) {
    enum class Provider(val code: String) {
        APPLE("apple"),
        GOOGLE("google"),
        UNKNOWN("unknown"),
    }
}
