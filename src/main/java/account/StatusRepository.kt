/*
 * Asks the dependencies' syncFlow for data and keeps only the account's name and surname in a
 * SmallUser. A null response yields null.
 */
package account

import app.queue.db.ModuleAction
import accounts.SmallUser
import account.StatusDependencies

class StatusRepository(val dependencies: StatusDependencies) {

    suspend fun fetchStatus(): SmallUser? {
        return dependencies.syncFlow(ModuleAction(21), null)?.let { response ->
            val user = response.account
            SmallUser(
                name = user.name,
                surname = user.surname,
            )
        }
    }
}
