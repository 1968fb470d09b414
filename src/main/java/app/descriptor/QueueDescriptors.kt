package app.descriptor

import app.playable.Playable

// The playable kinds the playback registries (app.registry.ServiceFactory) tell apart.

interface PlaylistDescriptor : Playable

interface AlbumDescriptor : Playable
