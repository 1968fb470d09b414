package resources

/** Where the track cache manager finds resource paths (ModuleFactory(8)). */
interface ResourcePathsProvider
