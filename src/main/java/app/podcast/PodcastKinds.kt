package app.podcast

import app.playable.Identifiable
import app.playable.Playable

// The podcast kinds the playback registries (app.registry.ServiceFactory) tell apart.

interface PodcastDescriptor : Playable

interface PodcastSource : Identifiable
