package app.source

/** Options for the upstream factory a cache module makes. */
enum class UpstreamOptions { DEFAULT }
