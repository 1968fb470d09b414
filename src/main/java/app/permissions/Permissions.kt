package app.permissions

import java.util.Date

/** The user's permissions, valid until [until], and the defaults that apply after it. */
data class Permissions(val until: Date, val values: List<Any>, val defaults: List<Any>)
