package components

import app.container.ServiceContainer

/** Hands out the media components over the music SDK's [container] (AppModules(10)). */
class MediaComponentProvider(@JvmField val container: ServiceContainer)
