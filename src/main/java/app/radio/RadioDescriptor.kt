package app.radio

import app.state.QueueDescriptor

/** A radio queue's descriptor, as the playback registries (app.registry.ServiceFactory) tell it apart. */
interface RadioDescriptor : QueueDescriptor
