package app.video

import app.playable.Identifiable
import app.playable.Playable

// The video kinds the playback registries (app.registry.ServiceFactory) tell apart.

interface VideoDescriptor : Playable

interface VideoSource : Identifiable
