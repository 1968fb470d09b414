package app.media

import android.net.Uri
import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

/**
 * One custom button of the media session, made from the parts media3's CommandButton keeps (its
 * own constructor with them is private); [button] is the CommandButton sent to controllers.
 */
class CustomAction(
    sessionCommand: SessionCommand?,
    playerCommand: Int,
    icon: Int,
    iconResId: Int,
    iconUri: Uri?,
    displayName: CharSequence,
    extras: Bundle,
    enabled: Boolean,
) {
    val button: CommandButton = CommandButton.Builder(icon).apply {
        if (sessionCommand != null) setSessionCommand(sessionCommand) else setPlayerCommand(playerCommand)
        setIconResId(iconResId)
        if (iconUri != null) setIconUri(iconUri)
        setDisplayName(displayName)
        setExtras(extras)
        setEnabled(enabled)
    }.build()
}
