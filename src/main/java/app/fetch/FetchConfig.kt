package app.fetch

/** How one leg of a track's fetch (network or cache) is made. */
class FetchConfig
