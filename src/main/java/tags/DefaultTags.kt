package tags

/** The tag and source that each measurement's record is filed under. */
object DefaultTags {
    @JvmField
    val tag = "pulse"
    @JvmField
    val source = "measurement"
}
