package app.activation

import app.phone.PhoneNumber

/** One way to activate an operator subscription. */
sealed interface Activation

/** The stored activation type codes. */
enum class ActivationType(val type: String) {
    AUTO("auto"),
    INSTRUCTIONS("instructions"),
    PHONE("phone"),
    URI("uri"),
}

/** The operator activates the subscription by itself. */
class AutoActivation : Activation {
    override fun equals(other: Any?) = other is AutoActivation

    override fun hashCode() = 0
}

data class InstructionActivation(val instructions: String) : Activation

data class PhoneActivation(val instructions: String, val number: PhoneNumber, val message: String) : Activation

data class LinkActivation(val uri: String) : Activation
