package app.userdata

import app.user.AccountInfo

/**
 * The DataStore update that clears the stored session: the account becomes the empty default.
 * Built as the compiled lambda was, with its arity and (no) completion.
 */
class ClearSessionTransform(arity: Int, completion: Any?) : suspend (AccountInfo) -> AccountInfo {
    override suspend fun invoke(current: AccountInfo): AccountInfo = AccountInfo.getDefaultInstance()
}
