package app.phone

/** A phone number as stored: an optional plus and 1 to 15 digits (E.164) is valid. */
data class PhoneNumber(val number: String) {
    fun isValid(): Boolean = VALID.matches(number)

    private companion object {
        val VALID = Regex("\\+?[0-9]{1,15}")
    }
}
