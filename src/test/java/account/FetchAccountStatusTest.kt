package account

import accounts.SmallUser
import app.dispatch.BranchingInvoker
import app.dispatch2.ObjectProvider
import app.network2.AppStorage
import app.session.SessionStoreHolder
import app.user.AccountInfo
import app.user.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import userdata.store.userDataStore

@RunWith(RobolectricTestRunner::class)
class FetchAccountStatusTest {

    @Test
    fun theStatusIsTheStoredUsersNameOrNullWhenSignedOut() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val repository = UserRepository(object : AppStorage {}, BranchingInvoker(5, null), ObjectProvider(0), SessionStoreHolder(context))
        val fetch = FetchAccountStatus(StatusRepository(repository))
        assertNull(fetch())

        val account = AccountInfo.getDefaultInstance().toBuilder().build() as AccountInfo
        AccountInfo.setUid(account, "7")
        // The message has no setters for the names: they are set as its parser would.
        for ((field, value) in listOf("firstName_" to "Ann", "lastName_" to "Lee")) {
            AccountInfo::class.java.getDeclaredField(field).apply { isAccessible = true }.set(account, value)
        }
        context.userDataStore.updateData { account }
        assertEquals(SmallUser("Ann", "Lee"), fetch())
    }
}
