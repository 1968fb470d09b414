package ru.talnetro.certificatetransparency.internal.loglist.model.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One certificate-transparency log of an Operator: its public key, id and submission URL.
 */
@Serializable
internal data class Log(
    val description: String? = null,
    val key: String,
    @SerialName("log_id") val logId: String,
    val url: String,
)
