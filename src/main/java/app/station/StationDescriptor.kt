package app.station

import app.state.QueueDescriptor

/** A station's queue descriptor, as the playback registries (app.registry.ServiceFactory) tell it apart. */
interface StationDescriptor : QueueDescriptor
