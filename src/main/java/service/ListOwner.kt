package service

/** Owner of a list of items that must be empty when it is checked (TaskDispatcher opcode 2). */
class ListOwner {
    @JvmField
    val items: MutableList<Any?> = ArrayList()
}
