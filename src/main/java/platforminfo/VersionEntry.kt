package platforminfo

/** A library's name and version, as the platform info reports them. */
data class VersionEntry(@JvmField val name: String, @JvmField val version: String)
