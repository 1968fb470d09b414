/*
 * Wraps a single action string as an InteractiveSpec value.
 */
package app.playable

data class InteractiveAction(
    val action: String
) : InteractiveSpec
