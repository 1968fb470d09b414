package I7

import Ka.X_2
import Ka.w0_2

object a_2 {
    /** The handler the rule makes for the context. */
    @JvmStatic
    fun p(rule: X_2, context: Ka.a_2?): w0_2 = rule.a(context)
}
