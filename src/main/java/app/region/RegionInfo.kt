package app.region

/** The user's region: its numeric id and its code. */
data class RegionInfo(val id: Int, val code: String)
