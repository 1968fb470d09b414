package app.network2

/** The network services the playback components are built with; they only hold it. */
class NetworkProvider
