package app.source

/** What AppHelper.create is handed. */
class SourceConfig
