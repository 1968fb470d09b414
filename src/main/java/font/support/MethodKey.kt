package font.support

/**
 * Карта хранения назначенного ключа
 */
class MethodKey(
    val masterKey: String,
    val methodKey: String,
    val provider: Any?,
)
