package components

import app.di3.AppDependencies

/** The media component built on the app's [dependencies] (MediaComponentsHolder). */
class MediaComponent(@JvmField val dependencies: AppDependencies)
