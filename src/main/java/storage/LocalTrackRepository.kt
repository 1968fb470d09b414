package storage

/** The local tracks' repository, one of the queue controller's collaborators (di4.DefinitionFactory 17). */
class LocalTrackRepository
