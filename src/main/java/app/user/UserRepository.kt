/*
 * Turns the account held in the session store into a TrackAccessState and publishes the signed-in
 * user's id and login to a state flow. fetchUserWhen drives the process: fetchUserInfo reads one
 * account and maps its subscriptions, activations, region and permissions. A missing account, or a
 * state the caller rejects, clears the stored session and yields null. Clearing and publishing
 * both run under one mutex, so neither interleaves with the other.
 */
package app.user

import android.util.Log
import app.account.SignedOut
import app.account.TrackAccessState
import app.account.UserSource
import app.accounts.UserAccounts
import app.activation.Activation
import app.activation.ActivationType
import app.activation.AutoActivation
import app.activation.InstructionActivation
import app.activation.LinkActivation
import app.activation.PhoneActivation
import app.dispatch.BranchingInvoker
import app.dispatch2.ObjectProvider
import app.errors.FailedAssertionException
import app.logging.Logger
import app.network2.AppStorage
import app.permissions.Permissions
import app.phone.PhoneNumber
import app.region.RegionInfo
import app.session.SessionStoreHolder
import app.subscription.NativeSubscription
import app.subscription.OperatorSubscription
import app.subscription.PeriodSubscription
import app.subscription.QuotaSubscription
import app.userdata.ClearSessionTransform
import app.userdata.toPermission
import com.yandex.music.shared.utils.assertions.Assertions
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import userdata.store.userDataStore

class UserRepository(
    val storage: AppStorage,
    branchingInvoker: BranchingInvoker,
    passportEnvironmentProvider: ObjectProvider,
    val sessionStore: SessionStoreHolder
) : UserSource {
    /**
     * Starts as null, and the code here only ever sets it to a SmallUserImpl. userState is its
     * read-only view, so awaiting its first value returns at once with whatever it currently
     * holds, null included.
     */
    val syncFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val userState: StateFlow<Any?> = syncFlow.asStateFlow()

    /**
     * Guards clearSession and the publish step in fetchUserWhen; Mutex is not reentrant.
     */
    val mutex = Mutex()

    suspend fun clearSession() {
        mutex.withLock {
            val context = sessionStore.context
            Logger.log(Log.DEBUG, null, "clear", null)
            // The wipe runs inside the lock, so a successful fetch cannot publish a user while the
            // clear is in progress.
            context.userDataStore.updateData(ClearSessionTransform(2, null))
        }
    }

    suspend fun fetchUserInfo(): TrackAccessState? {
        // Only the first value of the user flow is read. A null account, or one whose uid is null
        // or empty, ends the fetch with null, and fetchUserWhen treats that as failure.
        val accountInfo: AccountInfo = sessionStore.userFlow.first()?.takeIf { !it.uid.isNullOrEmpty() } ?: return null
        if (accountInfo.uid.isEmpty()) return null
        val subscriptions = ArrayList<Any>()
        accountInfo.subscriptions.autoRenewableSubscriptions.let { purchases ->
            subscriptions.addAll(purchases.map { purchase ->
                val vendor = purchase.vendor
                // Vendors are matched to provider codes ignoring case, so vendor Abc matches code
                // abc; a vendor that matches no code becomes UNKNOWN.
                val provider = NativeSubscription.Provider.entries
                    .firstOrNull { it.code.equals(vendor, ignoreCase = true) }
                    ?: NativeSubscription.Provider.UNKNOWN
                // Date(Long) reads expirationDate as milliseconds since the epoch, and the later
                // Date conversions read their values the same way.
                NativeSubscription(
                    Date(purchase.expirationDate),
                    purchase.vendor,
                    purchase.orderId,
                    provider,
                    purchase.isCancelled,
                    purchase.productId,
                    purchase.vendorHelpUrl
                )
            })
        }
        // A default (empty) message means the field is not set
        accountInfo.subscriptions.nonAutoRenewableSubscription
            ?.takeIf { it != TimeRange.getDefaultInstance() }
            ?.let { subscriptions.add(PeriodSubscription(Date(it.start), Date(it.end))) }
        // As with the period subscription, a value equal to the default instance counts as unset
        // and adds nothing.
        accountInfo.subscriptions.nonAutoRenewableRemainderSubscription
            ?.takeIf { it != TrialPeriod.getDefaultInstance() }
            ?.let { subscriptions.add(QuotaSubscription(it.days)) }
        accountInfo.subscriptions.operatorSubscriptions.let { operators ->
            subscriptions.addAll(operators.map { operator ->
                val activations = HashSet<Activation>()
                for (activation in operator.activations) {
                    // A type code that matches no ActivationType entry maps to null, and that
                    // activation is dropped. Because activations are collected in a HashSet, equal
                    // activations are merged.
                    val activationType = ActivationType.entries.firstOrNull { it.type == activation.type }
                    val mapped: Activation? = when (activationType) {
                        null -> null
                        ActivationType.AUTO -> AutoActivation()
                        ActivationType.INSTRUCTIONS -> InstructionActivation(activation.instructions)
                        ActivationType.PHONE -> {
                            val instructions = activation.instructions
                            val numberText = activation.number
                            val number = PhoneNumber(numberText)
                            // If throwOrSkip returns instead of throwing, the invalid number is
                            // still put into the PhoneActivation.
                            if (!number.isValid()) {
                                Assertions.throwOrSkip(FailedAssertionException("Phone number is not valid: $numberText"))
                            }
                            PhoneActivation(instructions, number, activation.message)
                        }
                        ActivationType.URI -> LinkActivation(activation.uri)
                    }
                    if (mapped != null) {
                        activations.add(mapped)
                    }
                }
                // The operator's own phone is wrapped without the validity check that activation
                // numbers get.
                OperatorSubscription(operator.productId, activations, PhoneNumber(operator.phone), operator.paymentRegularity)
            })
        }
        val account = UserAccounts.create(
            accountInfo.uid,
            accountInfo.login,
            accountInfo.firstName,
            accountInfo.lastName
        )
        val accountStatus = accountInfo.passportEnv
        val serviceAvailable = if (accountInfo.uid.isEmpty()) true else accountInfo.serviceAvailable
        val region = RegionInfo(accountInfo.geoRegion, accountInfo.regionCode)
        val isVerified = accountInfo.hostedUser
        val isChild = accountInfo.isKid
        // Permission codes that toPermission maps to null are left out of both lists.
        val permissions = Permissions(
            Date(accountInfo.permissions.until),
            accountInfo.permissions.valuesList.mapNotNull { toPermission(it) },
            accountInfo.permissions.defaultList.mapNotNull { toPermission(it) }
        )
        // A null email throws here, and an empty one becomes a null email in the state.
        val defaultEmail = accountInfo.email!!
        val email = if (defaultEmail.isNotEmpty()) defaultEmail else null
        return TrackAccessState(
            account,
            accountStatus,
            email,
            accountInfo.phones,
            serviceAvailable,
            region,
            isVerified,
            isChild,
            subscriptions,
            permissions,
            accountInfo.hasPlus,
            accountInfo.options
        )
    }

    /** [fetchUserWhen], as the account status reads it: [isSuccessful] answers true for a state it accepts. */
    suspend fun syncFlow(isSuccessful: (Any?) -> Any?, onSuccess: ((TrackAccessState) -> Unit)?): TrackAccessState? =
        fetchUserWhen({ isSuccessful(it) == true }, onSuccess)

    suspend fun fetchUserWhen(
        isSuccessful: (TrackAccessState) -> Boolean,
        onSuccess: ((TrackAccessState) -> Unit)?
    ): TrackAccessState? {
        // Never set to true, so the signed-out state is not published here
        val notifySignedOut = false
        val newState = fetchUserInfo()
        // A missing account and a rejected state are handled the same way: the session is cleared,
        // null is returned, and userState keeps its previous value.
        if (newState == null || !isSuccessful(newState)) {
            clearSession()
            if (notifySignedOut) {
                syncFlow.value = SignedOut
            }
            return null
        }
        mutex.withLock {
            // onSuccess runs under the lock and before the user is published, so its effects come
            // before anything userState observers see. It must not call clearSession, which would
            // wait forever on this same lock.
            onSuccess?.invoke(newState)
            val account = newState.account
            // Only the uid and login of the account reach userState.
            syncFlow.value = SmallUserImpl(account.uid, account.login)
        }
        return newState
    }
}
