/*
 * Producer whose invoke returns one of many unrelated values, picked by the index given at
 * construction: session commands with empty extras for 0 to 6, an empty MediaItemHolder array,
 * configuration defaults, playback command executors, a map, screen and state holders,
 * worker-thread handlers, and a UTC time zone as the fallback. Most branches build a new object on
 * each call, while 8 and 9 return existing values. Branches 26 and 28 read lazily held values from
 * ConcurrentHolder, so they depend on those resolving when invoke runs.
 */
package app.media.session2;

import holders.ValueHolder;

import playback.MediaItemHolder;

import app.commands.CommandExecutors;
import app.commands.PlaybackCommandExecutor;
import app.concurrent.ConcurrentHolder;
import app.device.StateHolder;
import androidx.media3.session.SessionCommand;
import app.screens.ScreenId;
import app.screens.ScreenInfo;

import config.ConfigurationBase;
import config.ConfigurationHolder;
import config.ConfigurationValues;

import handler.HandlerImpl;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.TimeZone;

import screen.flow.PlayerHolder;

import function.Producer;

public final class SessionCommandFactory implements Producer {

    public final int index;

    public SessionCommandFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {

        // LazyCommandHolder relies on 0 to 6 being, in order, seekBackward, seekForward,
        // actionUndoDislike, actionDislike, actionUndoLike, actionLike and stubNext; renumbering
        // these breaks the button pairing there.
        switch (this.index) {
            case 0:

                android.os.Bundle extras2 = Bundle.EMPTY;

                String media3Command = "seekBackward";

                return new SessionCommand(media3Command, extras2);
            case 1:

                android.os.Bundle extras = Bundle.EMPTY;

                String media3Command3 = "seekForward";

                return new SessionCommand(media3Command3, extras);
            case 2:

                android.os.Bundle extras7 = Bundle.EMPTY;

                String media3Command7 = "actionUndoDislike";

                return new SessionCommand(media3Command7, extras7);
            case 3:

                android.os.Bundle extras6 = Bundle.EMPTY;

                String media3Command6 = "actionDislike";

                return new SessionCommand(media3Command6, extras6);
            case 4:

                android.os.Bundle extras5 = Bundle.EMPTY;

                String media3Command4 = "actionUndoLike";

                return new SessionCommand(media3Command4, extras5);
            case 5:

                android.os.Bundle extras4 = Bundle.EMPTY;

                String media3Command2 = "actionLike";

                return new SessionCommand(media3Command2, extras4);
            case 6:

                android.os.Bundle extras3 = Bundle.EMPTY;
                String media3Command5 = "stubNext";

                return new SessionCommand(media3Command5, extras3);
            case 7:
                return new MediaItemHolder[0];
            case 8:
                ValueHolder holder = ConfigurationHolder.valueHolder;
                Boolean enabled = Boolean.FALSE;
                return enabled;
            case 9:
                ValueHolder holder2 = ConfigurationBase.valueHolder;
                return ConfigurationValues.defaultValue;
            case 10:
                return new PlaybackCommandExecutor(4);
            case 11:
                return new CommandExecutors(0);
            case 12:
                return new PlaybackCommandExecutor(7);
            case 13:
                return new CommandExecutors(1);
            case 14:
                return new CommandExecutors(2);
            case 15:
                return new PlaybackCommandExecutor(2);
            case 16:
                return new PlaybackCommandExecutor(3);
            case 17:
                return new PlaybackCommandExecutor(5);
            case 18:
                return new PlaybackCommandExecutor(8);
            case 19:
                return new PlaybackCommandExecutor(0);
            case 20:
                return new PlaybackCommandExecutor(1);
            case 21:
                return new PlaybackCommandExecutor(6);
            case 22:
                return new HashMap();
            case 23:
                ScreenId screenId = ScreenId.ExpandedPlayerScreen;

                return new ScreenInfo(screenId);
            case 24:
                return new StateHolder();
            case 25:
                return new PlayerHolder();
            case 26:

                // Requires ConcurrentHolder.workerHandler to resolve to a Handler, otherwise the
                // cast throws ClassCastException; the result is wrapped in a HandlerImpl with null
                // and false.
                Handler handler3 = (Handler) ConcurrentHolder.workerHandler.getValue();

                return new HandlerImpl(handler3, null, false);
            case 27:

                // The thread is started before it is returned, so callers get a running
                // HandlerThread whose looper can be fetched.
                Thread thread3 = new HandlerThread("GlobalWorker");

                thread3.start();
                return thread3;
            case 28:

                // HandlerThread.getLooper returns null when the thread has not been started and
                // otherwise waits until its looper exists, so workerThread must hold a started
                // thread such as the one case 27 returns.
                Looper looper2 = ((HandlerThread) ConcurrentHolder.workerThread.getValue()).getLooper();

                Handler handler4 = new Handler(looper2);

                return handler4;
            default:

                // Any index outside 0 to 28, including negatives, falls here and gets the UTC time
                // zone.
                return TimeZone.getTimeZone("UTC");
        }

    }

}
