package crashsettings

import app.network.util.EncodingUtils
import org.json.JSONException
import org.json.JSONObject

/** Turns the crash-reporting settings JSON into Settings. */
interface SettingsJsonTransform {
    @Throws(JSONException::class)
    fun parseSettings(encodingUtils: EncodingUtils, settingsJson: JSONObject): Settings
}
