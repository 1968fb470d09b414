/*
 * Gson model of an error body whose optional modal and foreignAgent objects map to Modal and
 * ForeignAgent.
 */
package app.dialog

import com.google.gson.annotations.SerializedName

internal class ErrorResponse {
    @SerializedName("modal")
    private var modal: Modal? = null

    @SerializedName("foreignAgent")
    private var foreignAgent: ForeignAgent? = null
}
