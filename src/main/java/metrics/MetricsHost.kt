package metrics

import app.di2.ContainerLookup
import app.view.ScreenMetaHolder

/**
 * A screen whose view model factory (TaskRunner kind 3) is made from what it injects and from its
 * analytics meta.
 */
interface MetricsHost {
    val injector: ContainerLookup

    val evgenMetaHolder: ScreenMetaHolder
}
