package defaults

/** The value that stands for "nothing to report" where null means "not handled". */
object EmptyValue
