/*
 * Stores an AccountInfo through context.userDataStore and reads it back through
 * SessionStoreHolder's userFlow, then applies ClearSessionTransform and expects an empty uid. A
 * protobuf stream cut short inside a field must read as null from UserDataSerializer.
 */
package userdata.store

import app.session.SessionStoreHolder
import app.user.AccountInfo
import app.userdata.ClearSessionTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserDataStoreTest {

    @Test
    fun theAccountIsKeptAsProtobufAndClearedWithTheSession() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val account = AccountInfo.getDefaultInstance().toBuilder().build() as AccountInfo
        AccountInfo.setUid(account, "7")
        AccountInfo.setLogin(account, "me")
        // updateData returns once the new value is written, so the flows read below see it.
        context.userDataStore.updateData { account }

        val stored = SessionStoreHolder(context).userFlow.first()!!
        assertEquals(listOf("7", "me"), listOf(stored.uid, stored.login))

        context.userDataStore.updateData(ClearSessionTransform(2, null))
        assertEquals("", SessionStoreHolder(context).userFlow.first()!!.uid)
    }

    @Test
    fun aBrokenAccountFileReadsAsNoAccount() = runBlocking {
        // A length-delimited field that says 127 bytes follow, and none do.
        assertNull(UserDataSerializer.readFrom(java.io.ByteArrayInputStream(byteArrayOf(0x0A, 0x7F))))
    }
}
