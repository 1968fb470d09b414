/*
 * Checks that the account status repository stores what the save command returns, and that the
 * fetch command reads it back. All steps share one `statuses` over a session store made from the
 * Robolectric application, so each fetch depends on the save before it. Nothing is fetched before
 * the first save. An account with names comes back as the matching SmallUser. Saving the default,
 * empty message returns GuestAccount, and the fetch after it yields null again.
 */
package account

import accounts.GuestAccount
import accounts.SmallUser
import app.dispatch.BranchingInvoker
import app.dispatch2.ObjectProvider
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
import status.StatusRequest

@RunWith(RobolectricTestRunner::class)
class FetchAccountStatusTest {

    @Test
    fun aSavedStatusIsReadBackAsTheUsersNameAndAnEmptyOneAsTheGuest() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val store = SessionStoreHolder(context)
        val statuses = StatusRepository(UserRepository(store, BranchingInvoker(5, null), ObjectProvider(0), store))
        // Nothing has been saved into the fresh store yet, so the fetch finds no status.
        assertNull(FetchAccountStatus(statuses)())

        val account = AccountInfo.getDefaultInstance().toBuilder().build() as AccountInfo
        // A non-empty uid makes this a real account rather than the empty default one.
        AccountInfo.setUid(account, "7")
        // The message has no setters for the names: they are set as its parser would.
        for ((field, value) in listOf("firstName_" to "Ann", "lastName_" to "Lee")) {
            AccountInfo::class.java.getDeclaredField(field).apply { isAccessible = true }.set(account, value)
        }
        // The save returns the user built from the stored first and last names, and the next line
        // checks that the fetch reads back an equal value.
        assertEquals(SmallUser("Ann", "Lee"), SaveAccountStatus(statuses, StatusRequest(account))())
        assertEquals(SmallUser("Ann", "Lee"), FetchAccountStatus(statuses)())

        // The default message has no uid or names, so the save answers with the guest, and the
        // following fetch returns null instead of the earlier Ann Lee.
        assertEquals(GuestAccount, SaveAccountStatus(statuses, StatusRequest(AccountInfo.getDefaultInstance()))())
        assertNull(FetchAccountStatus(statuses)())
    }
}
