package android.support.v4.media.session;

import com.google.gson.GsonBuilder;

import ru.yandex.video.player.impl.tracking.event.DefaultEventData;

/** Static helpers of the program, merged into one class. */
public final class b_2 {
    private b_2() {
    }

    /** Wraps a tracking payload as event data: its JSON form, or no details for null. */
    public static DefaultEventData k(Object payload) {
        return new DefaultEventData(payload == null ? null : new GsonBuilder().disableHtmlEscaping().create().toJson(payload));
    }
}
