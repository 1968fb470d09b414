package searchconfig

/** The search module's configuration, bound as a singleton (ModuleLambda(25)). */
class SearchConfig
