package media

import app.di3.AppDependencies
import components.MediaComponent

/** Holds the media component made on the app's dependencies (AppModules(7), (8)). */
class MediaComponentsHolder(@JvmField val dependencies: AppDependencies) {
    @JvmField
    val component = MediaComponent(dependencies)
}
