package font.support

/**
 * Карта хранения назначенного ключа
 */
class MethodKey(
    val masterKey: String,
    val methodKey: String,
    val provider: n7.a_2?,
)
