/*
 * Serializable request body carrying only the login string under the JSON key "login".
 */
package app.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginRequest(@SerializedName("login") val login: String) : Serializable
