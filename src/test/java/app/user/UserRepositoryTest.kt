/*
 * Tests how the repository taken from the app-wide graph publishes the account stored in the user
 * data store, and what happens when a fetch predicate rejects it. Each test builds messages from
 * default instances, fills them through static setters, and writes the account with updateData. It
 * then reads the account back through fetchUserWhen or fetchUserInfo. The first test also checks
 * that IdFetchLambda and DefaultsReader over a PlaybackGraph, both built on the same repository,
 * read the signed-in uid and fall back once the user is signed out.
 */
package app.user

import app.di2.GlobalContext
import app.id.IdFetchLambda
import app.playback5.DefaultsReader
import app.playback5.PlaybackGraph
import app.activation.AutoActivation
import app.activation.LinkActivation
import app.activation.PhoneActivation
import app.phone.PhoneNumber
import app.subscription.NativeSubscription
import app.subscription.OperatorSubscription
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
        // The message starts empty and is filled in place by the static setter below, and only its
        // vendor is set.
        val purchase = SubscriptionInfo.newBuilder().build() as SubscriptionInfo
        SubscriptionInfo.setVendor(purchase, "Google")
        val subscriptions = SubscriptionStatus.getDefaultInstance().toBuilder().build() as SubscriptionStatus
        SubscriptionStatus.addAllAutoRenewableSubscriptions(subscriptions, arrayListOf(purchase))
        // The account gets a uid, a login and the one subscription, and it has no email, which the
        // assertion further on relies on.
        val account = AccountInfo.getDefaultInstance().toBuilder().build() as AccountInfo
        AccountInfo.setUid(account, "7")
        AccountInfo.setLogin(account, "me")
        AccountInfo.setSubscriptions(account, subscriptions)
        // The whole stored account is replaced with this one before the repository reads it.
        context.userDataStore.updateData { account }
        // The repository the start's graph binds (ServiceBindings, DiBinder).
        val repository = GlobalContext.current.get(UserRepository::class) as UserRepository
        // Kept so the stored account can be read directly after the repository signs out below.
        val store = repository.sessionStore

        // The predicate accepts the stored account by its uid, so a state comes back, and !!
        // asserts that it is not null.
        val state = repository.fetchUserWhen({ it.account.uid == "7" }, null)!!
        // The vendor is matched ignoring case; an empty email is kept as null.
        assertEquals(NativeSubscription.Provider.GOOGLE, (state.subscriptions.single() as NativeSubscription).provider)
        assertNull(state.email)
        // The published small user holds only the uid and the login.
        assertEquals(SmallUserImpl("7", "me"), repository.userState.value)
        // Invoking the lambda with no argument yields the signed-in uid.
        assertEquals("7", IdFetchLambda(repository)())
        assertEquals("7", DefaultsReader(PlaybackGraph(repository)).readDefaults())

        // A predicate that rejects every account makes fetchUserWhen return null and, as the next
        // lines check, signs the user out.
        assertNull(repository.fetchUserWhen({ false }, null))
        // After signing out, the store still holds an account, not null, and its uid is empty.
        assertEquals("", store.userFlow.first()!!.uid)
        assertNull(repository.fetchUserInfo())
        // With nobody signed in, the id lambda falls back to "0".
        assertEquals("0", IdFetchLambda(repository)())
    }

    @Test
    fun operatorActivationsAreMappedByTheirTypeAndUnsetPeriodsAreLeftOut() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Each pair gives an activation type and the value used for both its number and its uri;
        // "sms" is the type expected to be dropped, and "phone" carries a value that is not a
        // valid number.
        val activations = listOf("phone" to "not a number", "uri" to "tel:1", "sms" to "x", "auto" to "").map { (type, value) ->
            (ErrorDetails.newBuilder().build() as ErrorDetails).also {
                ErrorDetails.setType(it, type)
                ErrorDetails.setNumber(it, value)
                ErrorDetails.setUri(it, value)
            }
        }
        val operator = ProductDetails.newBuilder().build() as ProductDetails
        ProductDetails.addAllActivations(operator, ArrayList(activations))
        val subscriptions = SubscriptionStatus.getDefaultInstance().toBuilder().build() as SubscriptionStatus
        SubscriptionStatus.addAllOperatorSubscriptions(subscriptions, arrayListOf(operator))
        val account = AccountInfo.getDefaultInstance().toBuilder().build() as AccountInfo
        AccountInfo.setUid(account, "8")
        AccountInfo.setSubscriptions(account, subscriptions)
        context.userDataStore.updateData { account }
        val repository = GlobalContext.current.get(UserRepository::class) as UserRepository

        // Neither the (default) period nor the (default) quota is listed, only the operator's; an
        // unknown activation type is dropped, and an invalid phone number is kept as it is.
        val operatorSubscription = repository.fetchUserInfo()!!.subscriptions.single() as OperatorSubscription
        // Compared as a set, so order is not checked: the phone activation keeps the raw text, the
        // link takes the uri value, and the auto activation has no fields.
        assertEquals(
            setOf(PhoneActivation("", PhoneNumber("not a number"), ""), LinkActivation("tel:1"), AutoActivation()),
            operatorSubscription.activations,
        )
        // Clears the session that the fetch above opened before the test ends.
        repository.clearSession()
    }
}
