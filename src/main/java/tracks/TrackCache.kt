package tracks

/** The integration graph's track cache, taken into the root module (ModuleLambda(8)). */
class TrackCache
