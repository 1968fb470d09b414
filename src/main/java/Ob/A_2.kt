package Ob

/** An object told apart by its kind (ObjectProvider kinds 15 and 16 make kinds 1 and 0). */
class A_2(@JvmField val kind: Int)
