/*
 * Unwraps the framework MediaSession from a compat session and sets the component that receives
 * its media button broadcasts.
 */
package app.media;

import android.content.ComponentName;
import android.media.session.MediaSession;

public abstract class MediaSessionHelper {
    public static void setMediaButtonReceiver(androidx.media3.session.legacy.MediaSessionCompat session, ComponentName componentName) {
        // Throws ClassCastException if the compat session's wrapped object is not a framework
        // MediaSession.
        MediaSession sessionObj = (MediaSession) session.getMediaSession();
        sessionObj.setMediaButtonBroadcastReceiver(componentName);
    }
}
