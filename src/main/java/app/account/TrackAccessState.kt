package app.account

import app.accounts.UserAccounts
import app.permissions.Permissions
import app.region.RegionInfo

/** The signed-in user's account and what it may play, as UserRepository reads it from AccountInfo. */
data class TrackAccessState(
    val account: UserAccounts.Account,
    val passportEnv: Int,
    val email: String?,
    val phones: List<String>,
    val serviceAvailable: Boolean,
    val region: RegionInfo,
    val hostedUser: Boolean,
    val isKid: Boolean,
    val subscriptions: List<Any>,
    val permissions: Permissions,
    val hasPlus: Boolean,
    val options: List<String>,
)
