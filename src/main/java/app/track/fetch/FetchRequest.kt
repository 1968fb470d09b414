package app.track.fetch

/** Where a track is fetched from; the fetch's backoff is picked by it (app.di.DefinitionFactory's default kind). */
interface FetchRequest

class LocalFileInfo : FetchRequest

class RemoteFileInfo : FetchRequest

class UnknownInfo : FetchRequest

class FileNotFoundException2Info : FetchRequest
