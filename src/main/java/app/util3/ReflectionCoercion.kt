package app.util3

/**
 * A class DisclaimerDatabase_Impl lists among its required type converters (it needs none) and
 * WantPlayTrackData keeps as a playable's id; no member of it is read.
 */
class ReflectionCoercion
