package assets

/** Where the track fetch finds bundled assets, bound by ModuleFactory(15). */
class AssetsPathProvider
