package app.mix

import app.playable.Identifiable

/** A mix, as the playback registries (app.registry.ServiceFactory) tell it apart. */
interface MixEntity : Identifiable
