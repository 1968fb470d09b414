/*
 * Logs the held status request, writes it into the account status store through a
 * SaveStatusAction, then reads the status back through the repository. It returns GuestAccount
 * when that read yields null.
 */
package account

import accounts.GuestAccount
import android.content.Context
import datastore.SaveStatusAction
import datastore.accountStatusStore
import logging.Logger
import status.StatusRequest

class SaveAccountStatus(private val repository: StatusRepository, private val statusRequest: StatusRequest) {

    suspend operator fun invoke(): Any {
        val storage = repository.dependencies.storage
        Logger.log(3, null, "saveAccountStatus $statusRequest", null)
        val context = storage.context as Context
        context.accountStatusStore.updateData(SaveStatusAction(statusRequest))

        return repository.fetchStatus() ?: GuestAccount
    }
}
