package repositories

// The queue controller's repositories (di4.DefinitionFactory 17), resolved from the graph.
class AlbumRepository

class PlaybackRepository
