package app.video

import app.playable.Identifiable
import app.state.QueueDescriptor

// The video kinds the playback registries (app.registry.ServiceFactory) tell apart.

interface VideoDescriptor : QueueDescriptor

interface VideoSource : Identifiable
