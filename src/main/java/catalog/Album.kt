package catalog

/** An album object of the backend's JSON, as it is nested in artist, chart and liked-album data. */
class Album
