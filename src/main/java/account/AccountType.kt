package account

/** The account type of a GeoState; only its default is named by the code. */
enum class AccountType {
    DEFAULT,
    ;

    /** The type's code and title as the user-data update stores them. */
    val code: Int get() = ordinal
    val title: String get() = name
}
