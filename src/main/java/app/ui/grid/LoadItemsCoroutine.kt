/*
 * Suspends in repository.collectState for the z.t_2 spec and returns once that call returns.
 */
package app.ui.grid

import app.flow.StateCollector

suspend fun loadItems(repository: StateCollector, spec: z.t_2) {
    repository.collectState(spec)
}
