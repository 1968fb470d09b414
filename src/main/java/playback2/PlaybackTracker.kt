package playback2

/** The radio graph's playback tracker (RadioDiModule BindingLambdas(15), a new one per lookup). */
class PlaybackTracker
