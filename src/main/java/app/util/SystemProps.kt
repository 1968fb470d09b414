package app.util

/** Reads Android system properties. */
object SystemProps {

    /** The property's value; "" when it is unset or cannot be read. */
    @JvmStatic
    fun get(key: String): String =
        try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String
        } catch (e: ReflectiveOperationException) {
            ""
        }
}
