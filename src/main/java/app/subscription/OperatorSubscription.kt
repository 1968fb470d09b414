package app.subscription

import app.activation.Activation
import app.phone.PhoneNumber

/** A subscription paid through a mobile operator, with the ways to activate it. */
data class OperatorSubscription(
    val productId: String,
    val activations: Set<Activation>,
    val phone: PhoneNumber,
    val paymentRegularity: String,
)
