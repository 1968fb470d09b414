package artists

/** The artists repository (di4.DefinitionFactory 19). */
class ArtistRepository
