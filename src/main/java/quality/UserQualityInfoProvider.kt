package quality

/** The video quality the user picked (a height), or null when left to the player. */
class UserQualityInfoProvider(@Volatile var value: Any? = null)
