/*
 * Acts as a logger, error namer, stack trace trimmer and file log store. The logging methods pass
 * Timber a tag, a bracketed scope prefix, the message and format arguments at error, verbose, info
 * or debug level. errorName turns a throwable into a short label, and getTrimmedStackTrace
 * shortens traces that repeat the same run of frames. The file log store and bundle methods hold
 * no data: they do nothing, return an empty Bundle or return null.
 */
package app.di.providers;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import com.google.firebase.crashlytics.internal.metadata.FileLogStore;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import ru.yandex.video.player.AdException;
import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.impl.tracking.errors.ErrorNoSupportedTracksForRenderer;

import timber.log.Timber;

public final class ErrorLogger implements L4.c_2, Of.c_2, StackTraceTrimmingStrategy, FileLogStore, W5.d_2 {
    public static ErrorLogger instance;

    /**
     * Discards its argument; the result behaves the same as one built with the no-argument
     * constructor.
     */
    public ErrorLogger(Object ignored) {
    }

    public ErrorLogger() {
    }

    /**
     * Maps a throwable to a short name. Playback errors use their simple class name, with "Preparing." prepended
     * for ErrorPreparing. Any AdException subtype not listed here throws instead of falling back.
     */
    public static String errorName(Throwable throwable) {
        String adName;
        String name;
        if (throwable instanceof PlaybackException) {
            PlaybackException playbackException = (PlaybackException) throwable;
            if (playbackException instanceof PlaybackException.ErrorPreparing) {
                name = "Preparing.".concat(playbackException.getClass().getSimpleName());
            } else {
                name = playbackException.getClass().getSimpleName();
            }
            return name;
        }
        if (throwable instanceof ErrorNoSupportedTracksForRenderer.Video) {
            return "NoSupportedTracksForVideoRenderer";
        }
        if (throwable instanceof ErrorNoSupportedTracksForRenderer.Audio) {
            return "NoSupportedTracksForAudioRenderer";
        }
        if (throwable instanceof AdException) {
            AdException adException = (AdException) throwable;
            if (adException instanceof AdException.NoAd) {
                adName = "NoAd";
            } else if (adException instanceof AdException.AdConfigNotExist) {
                adName = "AdConfigNotExist";
            } else if (adException instanceof AdException.PlaybackEngineError) {
                adName = "PlaybackEngineError";
            } else if (adException instanceof AdException.NoAdViewAttached) {
                adName = "NoAdViewAttached";
            } else {
                if (!(adException instanceof AdException.AdUnknown)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                adName = "AdUnknown";
            }
            return adName;
        }
        // Unmatched throwables use the fully qualified class name, while playback errors above use
        // only the simple name.
        return throwable.getClass().getName();
    }

    @Override
    public Class e() {
        return y6.c_2.class;
    }

    @Override
    public void f(String tag, String scope, Object message, Throwable throwable, Object... args) {
        // Builds "[scope] message", so scope "net" with message "timeout" logs "[net] timeout";
        // the throwable goes to Timber and args are copied into a new array used as format
        // arguments.
        Timber.Forest.tag(tag).e(throwable, "[" + scope + "] " + message, Arrays.copyOf(args, args.length));
    }

    /**
     * Same format as f without a throwable, at verbose level; j uses info and logDebug uses debug.
     */
    @Override
    public void c(String tag, String scope, Object message, Object... args) {
        Timber.Forest.tag(tag).v("[" + scope + "] " + message, Arrays.copyOf(args, args.length));
    }

    @Override
    public void j(String tag, String scope, String message, Object... args) {
        Timber.Forest.tag(tag).i("[" + scope + "] " + message, Arrays.copyOf(args, args.length));
    }

    public void logDebug(String tag, String scope, Object message, Object... args) {
        Timber.Forest.tag(tag).d("[" + scope + "] " + message, Arrays.copyOf(args, args.length));
    }

    @Override
    public void closeLogFile() {
    }

    @Override
    public void writeToLog(long value, String text) {
    }

    @Override
    public Bundle g(W5.c_2 params) {
        // Always returns a new, empty Bundle; params is not read.
        return new Bundle(0);
    }

    /**
     * Collapses repeated frame cycles, keeping at most ten repetitions of each cycle.
     */
    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] frames) {
        // Maps each frame to the index where it was last examined, marking where a repeated cycle
        // may start.
        HashMap hashMap = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[frames.length];
        int index = 0;
        int trimmedIndex = 0;
        int repeats = 1;
        while (index < frames.length) {
            StackTraceElement frame = frames[index];
            Integer previous = (Integer) hashMap.get(frame);
            int lastIndex = index;
            boolean repeating = false;
            // A frame seen before at previous starts a candidate cycle of length index - previous,
            // tested only if that many frames remain from index onward.
            if (previous != null && index - previous.intValue() <= frames.length - index) {
                repeating = true;
                int offset = 0;
                while (true) {
                    if (offset < index - previous.intValue()) {
                        // Compares the earlier run frame by frame with the run starting at index;
                        // any mismatch drops the candidate.
                        if (!frames[previous.intValue() + offset].equals(frames[index + offset])) {
                            repeating = false;
                            break;
                        }
                        offset++;
                    } else {
                        break;
                    }
                }
            }
            if (repeating) {
                int cycleLength = index - previous.intValue();
                // repeats counts the first run plus each copied repeat, so at most ten copies are
                // kept; for A,B,A,B,A,B the second and third A,B raise it to 2 and then 3.
                if (repeats < 10) {
                    System.arraycopy(frames, index, trimmed, trimmedIndex, cycleLength);
                    trimmedIndex += cycleLength;
                    repeats++;
                }
                // The cycle is consumed whether or not it was copied, so repeats beyond ten are
                // skipped without copying.
                lastIndex = index + cycleLength - 1;
            } else {
                trimmed[trimmedIndex] = frames[index];
                trimmedIndex++;
                repeats = 1;
            }
            // Only the frame at the current step is recorded; frames inside a consumed cycle keep
            // their older indices.
            hashMap.put(frame, Integer.valueOf(index));
            index = lastIndex + 1;
        }
        StackTraceElement[] result = new StackTraceElement[trimmedIndex];
        System.arraycopy(trimmed, 0, result, 0, trimmedIndex);
        // If nothing was removed, the input array itself is returned; otherwise the result is a
        // copy sized to the kept frames.
        return trimmedIndex < frames.length ? result : frames;
    }

    @Override
    public String getLogAsString() {
        return null;
    }
}
