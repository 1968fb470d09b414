package app.session

import android.content.Context
import app.user.AccountInfo
import kotlinx.coroutines.flow.Flow
import userdata.store.userDataStore

/** Holds the context whose DataStore keeps the signed-in account. */
open class SessionStoreHolder(val context: Context) {
    /** The stored account; an empty uid means nobody is signed in. */
    val userFlow: Flow<AccountInfo?>
        get() = context.userDataStore.data
}
