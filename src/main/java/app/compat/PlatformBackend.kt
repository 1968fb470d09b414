package app.compat

/** The backend AppHelper(11) picks on API 28 and up; [kind] is the one its caller passes (4). */
class PlatformBackend(@JvmField val kind: Int)
