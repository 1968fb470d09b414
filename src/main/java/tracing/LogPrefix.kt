package tracing

import network.client.RequestTag
import okhttp3.Request

/** The id tag of [request] as its log lines start with, e.g. "RID(0000001F)". */
fun logPrefix(request: Request): String =
    request.tag(RequestTag::class.java)?.id?.let { "RID($it)" } ?: "RID(UNKNOWN)"
