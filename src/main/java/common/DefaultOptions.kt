package common

/** The options AccountInfo.addDefaultOptions adds; the code names none. */
object DefaultOptions : List<String> by emptyList()
