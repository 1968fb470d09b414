package app.player4

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

/**
 * An annotation being read: [b] holds its arguments by name. A nested annotation argument's
 * visitor (PayloadHolder kind 11) stores its value here when it ends.
 */
class J0_2 {
    @JvmField
    val b = HashMap<Name, ConstantValue<*>>()
}
