/*
 * Serializable log-list operator; construction or decoding throws IllegalArgumentException when
 * the name, email list or log list is empty.
 */
package ru.talnetro.certificatetransparency.internal.loglist.model.v2

import kotlinx.serialization.Serializable

@Serializable
internal data class Operator(
    public val name: String,
    public val email: List<String>,
    val logs: List<Log>,
) {
    init {
        require(name.isNotEmpty())
        require(email.isNotEmpty())
        require(logs.isNotEmpty())
    }
}
