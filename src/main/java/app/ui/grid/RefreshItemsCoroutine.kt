/*
 * Suspends in repository.collectState for the A.S_2 spec, the same path as loadItems.
 */
package app.ui.grid

import app.flow.StateCollector

suspend fun refreshItems(repository: StateCollector, spec: A.S_2) {
    repository.collectState(spec)
}
