package searchrepo

import searchconfig.SearchConfig

/** The search module's repository, built on its configuration (ModuleLambda(26)). */
class SearchRepository(val config: SearchConfig)
