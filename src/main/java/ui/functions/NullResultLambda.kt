/*
 * A singleton zero-argument function that always returns null.
 */
package ui.functions

object NullResultLambda : Function0<Any?> {

	override fun invoke(): Any? = null
}
