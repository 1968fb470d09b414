package app.lambda

import logging.Logger

/**
 * The kind of screen an analytics meta was made on (Deeplink, or Unknown when none is known),
 * with the text helpers the value classes build their toString from. [key] names the kind in a
 * screen's session hash.
 */
enum class Messages(val key: String) {
    Deeplink("deeplink"),
    Unknown("unknown");

    companion object {

        @JvmStatic
        fun concat(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

        @JvmStatic
        fun format(value: Int, prefix: String, suffix: String): String = concat(value, prefix, suffix)

        @JvmStatic
        fun log(message: String) = Logger.log(3, null, message, null)
    }
}
