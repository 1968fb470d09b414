package app.component

import app.di3.AppDependencies

/** The music component, made once on the app's [dependencies] (MusicDiBindings(1)). */
class MusicComponent(@JvmField val dependencies: AppDependencies)
