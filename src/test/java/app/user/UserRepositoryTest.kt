package app.user

import app.di2.GlobalContext
import app.id.IdFetchLambda
import app.playback5.DefaultsReader
import app.playback5.PlaybackGraph
import app.subscription.NativeSubscription
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import userdata.store.userDataStore

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @Test
    fun theStoredAccountIsPublishedAndARejectedOneSignsOut() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val purchase = SubscriptionInfo.newBuilder().build() as SubscriptionInfo
        SubscriptionInfo.setVendor(purchase, "Google")
        val subscriptions = SubscriptionStatus.getDefaultInstance().toBuilder().build() as SubscriptionStatus
        SubscriptionStatus.addAllAutoRenewableSubscriptions(subscriptions, arrayListOf(purchase))
        val account = AccountInfo.getDefaultInstance().toBuilder().build() as AccountInfo
        AccountInfo.setUid(account, "7")
        AccountInfo.setLogin(account, "me")
        AccountInfo.setSubscriptions(account, subscriptions)
        context.userDataStore.updateData { account }
        // The repository the start's graph binds (ServiceBindings, DiBinder).
        val repository = GlobalContext.current.get(UserRepository::class) as UserRepository
        val store = repository.sessionStore

        val state = repository.fetchUserWhen({ it.account.uid == "7" }, null)!!
        // The vendor is matched ignoring case; an empty email is kept as null.
        assertEquals(NativeSubscription.Provider.GOOGLE, (state.subscriptions.single() as NativeSubscription).provider)
        assertNull(state.email)
        assertEquals(SmallUserImpl("7", "me"), repository.userState.value)
        assertEquals("7", IdFetchLambda(repository)())
        assertEquals("7", DefaultsReader(PlaybackGraph(repository)).readDefaults())

        assertNull(repository.fetchUserWhen({ false }, null))
        assertEquals("", store.userFlow.first()!!.uid)
        assertNull(repository.fetchUserInfo())
        assertEquals("0", IdFetchLambda(repository)())
    }
}
