package accounts

/** The status of a signed-in account: its owner's name and surname. */
data class SmallUser(val name: String, val surname: String)
