package Ob

/** An object told apart by its kind (ObjectProvider kinds 13 and 14 make kinds 0 and 1). */
class x_2(@JvmField val kind: Int)
