package app.descriptor

import app.state.QueueDescriptor

// The descriptor kinds the playback registries (app.registry.ServiceFactory) tell apart.

interface PlaylistDescriptor : QueueDescriptor

interface AlbumDescriptor : QueueDescriptor
