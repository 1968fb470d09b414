package app.messaging

/** A notice: its content goes to the dispatcher's sendNotice. */
class NoticeMessage(val content: Any?) : Message {
    override fun payload(): Any? = content
}
