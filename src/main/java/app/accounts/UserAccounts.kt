/*
 * Builds the account value that a TrackAccessState carries from a uid, login and the two name
 * parts.
 */
package app.accounts

/** Builds the account part of a TrackAccessState. */
object UserAccounts {

    data class Account(val uid: String, val login: String, val firstName: String, val lastName: String) {
        /**
         * name and surname simply read firstName and lastName.
         */
        val name: String get() = firstName
        val surname: String get() = lastName
    }

    @JvmStatic
    fun create(uid: String, login: String, firstName: String, lastName: String) = Account(uid, login, firstName, lastName)
}
