package app.podcast

import app.playable.Identifiable
import app.state.QueueDescriptor

// The podcast kinds the playback registries (app.registry.ServiceFactory) tell apart.

interface PodcastDescriptor : QueueDescriptor

interface PodcastSource : Identifiable
