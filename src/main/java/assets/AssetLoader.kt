package assets

/** The track fetch's loader of bundled assets, bound by ModuleFactory(20). */
class AssetLoader
