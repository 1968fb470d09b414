package app.database;

import app.cache.UnknownBuildTypeException;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.yandex.music.shared.utils.assertions.Assertions;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import guard.GuardedCallback;

import reporting.ErrorReporter;

import setup.PaintHolder;

/**
 * Handles a detected corrupt database. Open helpers created by this factory
 * retry opening and report corruption through {@link Assertions}.
 */
public final class CorruptionHandler implements OpenHelperFactory {

    /**
     * Every corruption report goes out under this tag.
     */
    private static final String TIMBER_TAG = "RadioDataBaseEmergency";

    public final ErrorReporter reporter;

    public CorruptionHandler(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Reports the corruption, then waits ten seconds before the caller retries.
     */
    public static void handleCorruption(CorruptionHandler self,
                                        Context context,
                                        SQLiteException cause) {
        Assertions.throwOrSkip(TIMBER_TAG,
                new UnknownBuildTypeException("Db in radio corrupted", cause));
        try {
            // This blocks the opening thread for 10,000 ms per corrupt attempt, so with two
            // retries a single open can sleep 20 s.
            Thread.sleep(10000L);
        } catch (InterruptedException interruption) {
            // Keep the interrupt status for the caller.
            Thread.currentThread().interrupt();
        }
    }

    // ── OpenHelperFactory  ──────────────────

    /**
     * Wraps the delegate open-helper so that corruption is handled
     * before the first database handle is obtained.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(PaintHolder context) {
        // The raw helper receives a GuardedCallback tied to this handler. The returned wrapper
        // routes every open through the retry logic.
        SupportSQLiteOpenHelper raw = context.create(
                new GuardedCallback(this, context, context.callback));
        return new RecoveringOpenHelper(raw, this, context);
    }
}
