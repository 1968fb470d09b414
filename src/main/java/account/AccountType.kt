package account

/** The account type of a GeoState; only its default is named by the code. */
enum class AccountType {
    DEFAULT,
}
