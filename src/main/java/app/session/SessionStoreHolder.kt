package app.session

import android.content.Context
import app.network2.AppStorage
import app.user.AccountInfo
import kotlinx.coroutines.flow.Flow
import userdata.store.userDataStore

/** Holds the context whose DataStore keeps the signed-in account. */
open class SessionStoreHolder(override val context: Context) : AppStorage {
    /** The stored account; an empty uid means nobody is signed in. */
    val userFlow: Flow<AccountInfo?>
        get() = context.userDataStore.data
}
