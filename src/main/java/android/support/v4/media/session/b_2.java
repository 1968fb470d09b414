package android.support.v4.media.session;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.OpenHelperFactory;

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

    /**
     * The builder of a Room database named {@code name} (kept in memory when the name is null),
     * opened through {@code factory}; a given {@code wrapper} makes each open helper from the
     * configuration and that factory. {@code executors} carries nothing the builder takes.
     */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> l(Class<T> klass, Context context, String name,
            SupportSQLiteOpenHelper.Factory factory, Object executors, OpenHelperFactory wrapper) {
        RoomDatabase.Builder<T> builder = name == null
                ? Room.inMemoryDatabaseBuilder(context, klass)
                : Room.databaseBuilder(context, klass, name);
        return builder.openHelperFactory(wrapper == null ? factory
                : configuration -> wrapper.createOpenHelper(new setup.PaintHolder(configuration, factory)));
    }

    /** Runs {@code onScroll} each time a scroll of {@code state} starts (a lowered composable call). */
    public static void b(androidx.compose.foundation.gestures.ScrollableState state, kotlin.jvm.functions.Function0<?> onScroll,
            androidx.compose.runtime.Composer composer, int changed) {
        app.listing.ScrollEffectKt.scrollEffect(state, onScroll, composer, changed);
    }
}
