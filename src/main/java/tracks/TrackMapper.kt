package tracks

/** The integration graph's track mapper, taken into the root module (ModuleLambda(19)). */
class TrackMapper
