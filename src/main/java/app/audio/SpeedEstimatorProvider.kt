package app.audio

/** The scope's handle on the speed estimate: LazyServiceProvider resolves it before it reads the shared estimate. */
class SpeedEstimatorProvider
