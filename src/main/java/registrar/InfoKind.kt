package registrar

/** Which platform value a version entry reads: 1 target SDK, 2 min SDK, 3 device type, else installer. */
class InfoKind(@JvmField val type: Int)
