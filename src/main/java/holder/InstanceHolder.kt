package holder

/** Holds one shared instance once it has been made. */
class InstanceHolder {
    @Volatile
    var instance: Any? = null
}
