package param

import entry.TextEntry

/** A parameter of a GeoState group entry; the user-data update stores its kind's name. */
interface Param {
    fun kind(): ParamKind
}

enum class ParamKind {
    EMPTY,
    AMOUNT,
    COUNT,
    PLAIN_AMOUNT,
}

class EmptyParam : Param {
    override fun kind() = ParamKind.EMPTY
}

class AmountParam(val amount: Long, val label: TextEntry?, val extra: String?) : Param {
    override fun kind() = ParamKind.AMOUNT
}

class CountParam(val count: Int) : Param {
    override fun kind() = ParamKind.COUNT
}

class PlainAmountParam(val amount: Long) : Param {
    override fun kind() = ParamKind.PLAIN_AMOUNT
}
