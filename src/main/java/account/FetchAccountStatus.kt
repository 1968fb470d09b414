/*
 * Use case whose call simply returns the repository's fetched status, possibly null.
 */
package account

class FetchAccountStatus(private val repository: StatusRepository) {

    suspend operator fun invoke() = repository.fetchStatus()
}
