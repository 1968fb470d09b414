package app.media;

import android.content.ComponentName;
import android.media.session.MediaSession;

public abstract class MediaSessionHelper {
    public static void setMediaButtonReceiver(P1.Q_2 session, ComponentName componentName) {
        // Passes componentName straight to the platform MediaSession held inside session.
        MediaSession sessionObj = session.a.a;
        sessionObj.setMediaButtonBroadcastReceiver(componentName);
    }
}
