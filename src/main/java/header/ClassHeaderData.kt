package header

/** What a class header visit read: the metadata version, the file facade name and the string arrays. */
class ClassHeaderData {
    @JvmField
    var version: IntArray? = null
    @JvmField
    var multifileClassName: String? = null
    @JvmField
    var data: Array<String>? = null
    @JvmField
    var strings: Array<String>? = null
}
