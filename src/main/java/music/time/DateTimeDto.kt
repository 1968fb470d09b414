package music.time

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** A date and time of the backend's JSON, which sends it as an ISO 8601 string; kept as sent. */
@JsonAdapter(DateTimeDto.Adapter::class)
class DateTimeDto(val value: String) {

    override fun toString(): String = value

    class Adapter : TypeAdapter<DateTimeDto>() {
        override fun write(out: JsonWriter, dateTime: DateTimeDto?) {
            if (dateTime == null) out.nullValue() else out.value(dateTime.value)
        }

        override fun read(reader: JsonReader): DateTimeDto? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return DateTimeDto(reader.nextString())
        }
    }
}
