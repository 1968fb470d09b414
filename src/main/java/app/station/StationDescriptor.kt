package app.station

import app.playable.Playable

/** A station as a playable, as the playback registries (app.registry.ServiceFactory) tell it apart. */
interface StationDescriptor : Playable
