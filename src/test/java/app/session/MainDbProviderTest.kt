package app.session

import account.FetchAccountStatus
import account.StatusRepository
import app.di2.GlobalContext
import app.user.AccountInfo
import app.user.SmallUserImpl
import app.user.UserRepository
import com.music.radio.RadioApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pulse.cpu.UserSessionStore
import userdata.store.userDataStore
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainDbProviderTest {

    private fun storeAccount(uid: String, login: String) {
        val account = AccountInfo.getDefaultInstance().toBuilder().build() as AccountInfo
        AccountInfo.setUid(account, uid)
        AccountInfo.setLogin(account, login)
        runBlocking { RuntimeEnvironment.getApplication().userDataStore.updateData { account } }
    }

    @Test
    fun aUsersMainDatabaseOpensOnceTheRepositoryPublishesThatUser() {
        storeAccount("7", "me")
        // The start's graph: the provider, its type-14 store and the repository it takes users from.
        val provider = GlobalContext.current.get(MainDbProvider::class) as MainDbProvider
        val sessions = GlobalContext.current.get(UserSessionStore::class) as UserSessionStore
        val repository = GlobalContext.current.get(UserRepository::class) as UserRepository

        var opened: com.yandex.music.databases.main.MainDatabase? = null
        val opener = thread { opened = provider.forUser("7") }
        while (synchronized(sessions) { sessions.pendingUsers["7"] } == null) Thread.sleep(5)
        opener.join(300)
        // Nobody is signed in yet, so the open waits.
        assertTrue(opener.isAlive)

        // The account status is loaded: the repository publishes the stored user.
        runBlocking { FetchAccountStatus(StatusRepository(repository))() }
        opener.join(10_000)
        val db = opened!!.openHelper.writableDatabase
        assertEquals("ymusic.sqlite_7", opened!!.openHelper.databaseName)
        db.execSQL("INSERT INTO track (original_id) VALUES ('t1')")
        db.query("SELECT COUNT(*) FROM track").use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        // The same user's database is shared by later lookups.
        assertTrue(provider.forUser("7") === opened)
        opened!!.close()
        // The account store outlives the test's application: sign out for the tests after this one.
        runBlocking { repository.clearSession() }
    }

    @Test
    fun theStartsAccountLoadPublishesTheStoredUserAndOpensItsMainDatabase() {
        storeAccount("9", "start")
        val repository = GlobalContext.current.get(UserRepository::class) as UserRepository
        val provider = GlobalContext.current.get(MainDbProvider::class) as MainDbProvider

        // The load the start runs, now over a stored account.
        runBlocking { (RuntimeEnvironment.getApplication() as RadioApplication).loadAccount().join() }
        assertEquals(SmallUserImpl("9", "start"), repository.userState.value)
        val opened = runBlocking { synchronized(provider) { provider.databasesByUser["9"]!! }.await() }
        assertEquals("ymusic.sqlite_9", opened.openHelper.databaseName)
        assertTrue(opened.isOpen)
        opened.close()
        runBlocking { repository.clearSession() }
    }
}
