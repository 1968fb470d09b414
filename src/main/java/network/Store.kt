package network

/** The network's store, which StorageHolder keeps for the playback metadata provider. */
interface Store
