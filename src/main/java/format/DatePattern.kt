package format

/** A date format pattern, as java.text.SimpleDateFormat reads it. */
class DatePattern(val pattern: String)
