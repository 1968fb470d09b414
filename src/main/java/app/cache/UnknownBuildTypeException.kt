package app.cache

/**
 * The program's unchecked failure: thrown where no branch matches (the int form, whose value is
 * not used) and handed to Assertions.throwOrSkip with a message and cause.
 */
class UnknownBuildTypeException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {

    constructor() : this(null, null)

    constructor(unused: Int) : this(null, null)

    constructor(message: String?) : this(message, null)
}
