/*
 * Groups several unrelated operations behind one class that implements four interfaces. A static
 * helper deletes text around a collapsed cursor, widened to cover whole emoji spans. parseSettings
 * builds crash-reporting Settings from JSON and fills a default for each optional key.
 * requestAppSetId sends one synchronous binder transaction whose answer arrives through a callback
 * object. then returns null for any task. Instances hold no state.
 */
package app.settings;

import app.network.call.RemoteCall;

import app.network.util.EncodingUtils;



import appset.AppSetClient;

import appset.AppSetIdCallback;

import appset.AppSetServiceProxy;

import appset.ParcelHelper;

import components.ComponentFactory;

import crashsettings.FeatureFlags;

import crashsettings.Settings;

import crashsettings.SettingsJsonTransform;



import lists.ImmutableList;

import lists.ListCursor;

import sessionsettings.SessionSettings;


import android.os.Parcel;
import android.text.Editable;
import android.text.Selection;

import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsParser implements
            Continuation,
            ComponentFactory,
            SettingsJsonTransform,
        RemoteCall {

    /**
     * The argument is ignored; none of the three constructors stores anything.
     */
    public SettingsParser(Object o) {
    }

    // Deletes text around a collapsed selection, widened to cover any whole spans it touches.
    // When counting code points, a broken surrogate pair cancels the deletion.
    public static boolean deleteSurroundingText(InputConnection connection, Editable editable,
            int beforeLength, int afterLength, boolean inCodePoints) {
        // Stays false on every early exit, so callers can treat false as text left unchanged.
        boolean deleted = false;
        // A null editable or a negative length returns false before anything is read.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor qualifies: a range selection, or a missing selection
            // reported as -1, returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        // Walks left from the cursor one code point at a time: a non-surrogate
                        // char counts as one, and a low surrogate must be preceded by a high
                        // surrogate, with the pair counting as one.
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            invalidStart: while (true) {
                                boolean inPair = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    // Running past the start is allowed unless the walk is
                                    // mid-pair; the start is then clamped to 0. Example: for text
                                    // "ab", cursor 2 and beforeLength 5, 'b' and 'a' are consumed,
                                    // the index reaches -1, and the start becomes 0.
                                    if (--selectionStart < 0) {
                                        if (inPair) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (inPair) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remaining--;
                                        continue;
                                    }
                                    // A high surrogate met on its own is unpaired, or the cursor
                                    // splits its pair, so the start is invalid.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    inPair = true;
                                }
                            }
                        }
                        // Reached through break invalidStart or a failed bounds check; -1 later
                        // makes the method return false.
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    // Holds the text length while scanning, then the end of the range or -1.
                    end = editable.length();
                    findEnd: {
                        // Mirrors the start scan moving right: a high surrogate must be followed
                        // by a low one, and the pair counts once. Reaching the text end is fine
                        // unless the scan is mid-pair, and end then keeps the text length. For
                        // "ab", cursor 0 and afterLength 5, end is 2.
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean inPair = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (inPair) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (inPair) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    inPair = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // An invalid side on either end cancels the whole deletion, even when the
                    // other side is valid.
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // Char-unit mode just clamps: cursor 3 with beforeLength 5 gives start 0, and
                    // afterLength 10 on a text of length 8 gives end 8.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Nothing is deleted unless at least one EmojiSpan overlaps the range; otherwise
                // the result stays false.
                EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    // The range grows to the union with every overlapping span, so a partly
                    // covered emoji is removed whole; for example, range 5..6 with a span at 4..8
                    // becomes 4..8.
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamped to the text bounds again before deleting, since the span bounds
                    // replaced the scanned ones.
                    int start = Math.max(selectionStart, 0);
                    int limit = Math.min(end, editable.length());
                    // Wrapping the delete in a batch edit lets the connection report it as one
                    // change.
                    connection.beginBatchEdit();
                    editable.delete(start, limit);
                    connection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    @Override
    public Settings parseSettings(EncodingUtils encodingUtils, JSONObject settingsJson) throws JSONException {
        settingsJson.optInt("settings_version", 0);
        // The cache duration is in seconds and defaults to 3600 when the key is missing.
        int cacheDuration = settingsJson.optInt("cache_duration", 3600);
        double uploadRate = settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = settingsJson.optDouble("on_demand_backoff_base", 1.2);
        int backoffStep = settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60);
        // A missing session object is replaced by an empty one, so both branches default
        // max_custom_exception_events to 8.
        final SessionSettings sessionSettings = settingsJson.has("session") ? new SessionSettings(settingsJson.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));

        // Unlike session, features is required: getJSONObject throws JSONException when it is
        // absent, and parsing stops there.
        JSONObject features = settingsJson.getJSONObject("features");
        FeatureFlags featureFlags = new FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        // Without expires_at, expiry is now plus the cache duration in milliseconds; the default
        // 3600 gives now + 3,600,000. The 1000L literal makes the product a long, so large
        // durations do not overflow an int.
        long expiresAt = settingsJson.has("expires_at") ? settingsJson.optLong("expires_at") : cacheDuration * 1000L + System.currentTimeMillis();
        return new Settings(expiresAt, sessionSettings, featureFlags, uploadRate, backoffBase, backoffStep);
    }

    @Override
    public void requestAppSetId(Object obj, Object callback) {
        try {
            // Wrong argument types throw ClassCastException here, and the outer catch passes it on
            // unchanged.
            BaseGmsClient client = (AppSetClient) obj;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) callback;
            AppSetServiceProxy service = (AppSetServiceProxy) client.getService();
            AppSetIdCallback idCallback = new AppSetIdCallback(taskCompletionSource);
            Parcel data = Parcel.obtain();
            // Written in order: interface token, the int 1, an empty SafeParcelable object header,
            // then the callback binder; Parcel contents are read back in that same order.
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int marker = ParcelHelper.MARKER;
            data.writeInt(1);
            int headerStart = SafeParcelWriter.beginObjectHeader(data);
            SafeParcelWriter.finishObjectHeader(data, headerStart);
            // The id is not read from the reply; idCallback is built around the completion source
            // and is the channel for the answer.
            data.writeStrongBinder(idCallback);
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes this a blocking call; readException rethrows any exception the
                // remote side wrote into the reply.
                service.remote.transact(1, data, reply, 0);
                reply.readException();
            }
            finally {
                // Both parcels are recycled whether transact succeeds or throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Any failure, including RemoteException, reaches the caller unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object then(Task task) {
        // Returns null for every task, whatever its outcome.
        return null;
    }

    public SettingsParser() {
        // Reads static fields of the list classes, which loads them.
        ListCursor emptyCursor = ImmutableList.EMPTY_CURSOR;
        // The result is discarded.
        com.google.common.collect.ImmutableList<Object> empty = com.google.common.collect.ImmutableList.of();
    }

    /**
     * The argument is ignored.
     */
    public SettingsParser(int i) {
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
