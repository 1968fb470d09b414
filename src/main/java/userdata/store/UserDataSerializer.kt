package userdata.store

import app.cache.UnknownBuildTypeException
import com.google.protobuf.D_2
import com.google.protobuf.M_2
import com.google.protobuf.Z_2
import com.google.protobuf.v_2
import com.yandex.music.shared.utils.assertions.Assertions
import java.io.FileInputStream
import app.user.AccountInfo
import u1.k_2
import u1.q_2

// Определяем, как сериализовать AccountInfo
object UserDataSerializer : k_2<AccountInfo?> {

    // Определяем переменную без возможности изменения, получаем стандартное значение AccountInfo
    private val defaultInstance: AccountInfo = AccountInfo.getDefaultInstance()

    // Возвращаем стандартное значение
    override fun a(): AccountInfo? = defaultInstance

    // Функция, использующая поток для сериализации данных в протобуф
    override fun b(obj: AccountInfo?, output: q_2) {
        val message: v_2? = obj
        // A null message writes nothing to output.
        if (message != null) {
            // Инициализация переменных
            val serializedSize = message.b(null)
            // The buffer is capped at 4096 bytes. A 10000-byte message gets 4096, and a 300-byte
            // one gets 300.
            val maxSize = if (serializedSize > 4096) 4096 else serializedSize
            val encoder = com.google.protobuf.k_2(output, maxSize)

            // Сериализуем протобуф и сбрасываем оставшийся буфер
            val schema = Z_2.c.a(message.javaClass)
            val writer = encoder.a
            schema.e(message, writer ?: M_2(encoder))
            // When d is positive, V() writes out what the buffer still holds after the schema has
            // written the message.
            if (encoder.d > 0) {
                encoder.V()
            }
        }
    }

    // Функция, использующая поток для десериализации
    override fun c(stream: FileInputStream): AccountInfo? = try {
        AccountInfo.parseFrom(stream)
    } catch (cause: D_2) {
        // If throwOrSkip returns, the caller gets null instead of the default instance.
        Assertions.throwOrSkip("SharedAuth", UnknownBuildTypeException("Cannot read proto.", cause))
        null
    }
}
