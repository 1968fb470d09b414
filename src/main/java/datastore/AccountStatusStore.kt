package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import app.user.AccountInfo
import status.StatusRequest
import userdata.store.userDataStore

/** The account status is kept with the signed-in account, in the user data store. */
val Context.accountStatusStore: DataStore<AccountInfo>
    get() = userDataStore

/** The store update that saves [request]: its account becomes the stored one. */
class SaveStatusAction(private val request: StatusRequest) : suspend (AccountInfo) -> AccountInfo {
    override suspend fun invoke(current: AccountInfo): AccountInfo = request.account
}
