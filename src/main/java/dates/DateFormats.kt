package dates

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats of the backend's headers; each thread gets its own formatter. */
enum class DateFormats(pattern: String) {
    /** The client's clock, as sent in X-Yandex-Music-Client-Now. */
    CLIENT_TIME("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    @JvmField
    val formatter: ThreadLocal<DateFormat> = ThreadLocal.withInitial { SimpleDateFormat(pattern, Locale.US) }
}
