package userdata.store

import app.cache.UnknownBuildTypeException
import androidx.datastore.core.Serializer
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.InvalidProtocolBufferException
import com.yandex.music.shared.utils.assertions.Assertions
import java.io.InputStream
import java.io.OutputStream
import app.user.AccountInfo

// Определяем, как сериализовать AccountInfo
object UserDataSerializer : Serializer<AccountInfo?> {

    // Определяем переменную без возможности изменения, получаем стандартное значение AccountInfo
    private val defaultInstance: AccountInfo = AccountInfo.getDefaultInstance()

    // Возвращаем стандартное значение
    override val defaultValue: AccountInfo? get() = defaultInstance

    // Функция, использующая поток для сериализации данных в протобуф
    override suspend fun writeTo(obj: AccountInfo?, output: OutputStream) {
        val message: GeneratedMessageLite<*, *>? = obj
        // A null message writes nothing to output.
        if (message != null) {
            // Инициализация переменных
            val serializedSize = message.serializedSize
            // The buffer is capped at 4096 bytes. A 10000-byte message gets 4096, and a 300-byte
            // one gets 300.
            val maxSize = if (serializedSize > 4096) 4096 else serializedSize
            val encoder = CodedOutputStream.newInstance(output, maxSize)

            // Сериализуем протобуф и сбрасываем оставшийся буфер
            message.writeTo(encoder)
            // flush writes out what the buffer still holds after the message was written.
            encoder.flush()
        }
    }

    // Функция, использующая поток для десериализации
    override suspend fun readFrom(stream: InputStream): AccountInfo? = try {
        AccountInfo.parseFrom(stream)
    } catch (cause: InvalidProtocolBufferException) {
        // If throwOrSkip returns, the caller gets null instead of the default instance.
        Assertions.throwOrSkip("SharedAuth", UnknownBuildTypeException("Cannot read proto.", cause))
        null
    }
}
