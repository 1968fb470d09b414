package status

import app.user.AccountInfo

/** An account status to save: the account it carries replaces the stored one. */
data class StatusRequest(val account: AccountInfo)
