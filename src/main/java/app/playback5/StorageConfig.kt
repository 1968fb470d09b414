package app.playback5

/**
 * The track caches' storage settings that the app bindings hold (AppBindingsModule); the media
 * cache's database provider reads them as its [CacheLayout] (DispatchLambda case 12).
 */
interface StorageConfig : CacheLayout
