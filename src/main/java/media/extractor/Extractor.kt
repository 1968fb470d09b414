package media.extractor

/** A media extractor, ranked by its kind (app.di.DefinitionFactory kinds 25 and 26). */
interface Extractor
