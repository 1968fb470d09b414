/*
 * Maps combined flow values to UI state in one of two modes picked by kind. Mode 0 turns the
 * current FM radio stream and a flag into a thumbnail UI state. Mode 1 turns a loading flag and an
 * optional playback error into a result state. invoke copies the first two arguments into a new
 * instance of the same mode and runs invokeSuspend on it straight away. Each call therefore works
 * from its own fields and returns the mapped value without suspending.
 */
package app.playback6;

import app.cache.UnknownBuildTypeException;
import app.display.ScreenSize;
import app.playback8.PlaybackError;
import app.playback8.ResultStateUi;
import app.textfield.TextFieldKt;
import app.thumbnail.NoThumbnail;
import app.thumbnail.ThumbnailUiState;

import androidx.compose.ui.graphics.Color;

import fmradio.FmRadioStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class PlaybackMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Flag argument: passed to the thumbnail in mode 0, read as loading in mode 1.
     */
    public boolean Z$0;
    /**
     * The stream in mode 0, the playback error in mode 1.
     */
    public Object L$0;
    // Selects which of the two combine bodies this instance runs
    public final int kind;

    public PlaybackMapper(int r3, Continuation continuation, int kind) {
        super(r3, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument order differs by mode: mode 0 takes the stream first, mode 1 takes the flag
        // first.
        switch (kind) {
            case 0:
                {
                    FmRadioStream fmRadioStream = (FmRadioStream) obj;
                    boolean booleanValue = (Boolean) obj2;
                    Continuation continuation = (Continuation) obj3;
                    PlaybackMapper playbackMapper = new PlaybackMapper(3, continuation, 0);
                    playbackMapper.L$0 = fmRadioStream;
                    playbackMapper.Z$0 = booleanValue;
                    return playbackMapper.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    boolean booleanValue = (Boolean) obj;
                    PlaybackError playbackError = (PlaybackError) obj2;
                    Continuation continuation = (Continuation) obj3;
                    PlaybackMapper playbackMapper = new PlaybackMapper(3, continuation, 1);
                    playbackMapper.Z$0 = booleanValue;
                    playbackMapper.L$0 = playbackError;
                    return playbackMapper.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                {
                    Object thumbnailUiState;
                    ResultKt.throwOnFailure(obj);
                    FmRadioStream fmRadioStream = (FmRadioStream) this.L$0;
                    boolean z = this.Z$0;
                    // A missing stream shows no thumbnail at all.
                    if (fmRadioStream == null) {
                        thumbnailUiState = NoThumbnail.INSTANCE;
                    } else {
                        Color color;
                        Number number = fmRadioStream.getImageColor();
                        // Without an image color the thumbnail gets a null color.
                        if (number == null) {
                            color = null;
                        } else {
                            color = ThumbnailColors.thumbnailColor(number.intValue());
                        }
                        // The avatar is requested at a quarter of the screen width, e.g. 1080
                        // gives 270 by integer division.
                        String avatarUrl = TextFieldKt.getAvatarUrl(fmRadioStream, ScreenSize.width() / 4);
                        thumbnailUiState = ThumbnailColors.thumbnailUiState(fmRadioStream.getTitle(), avatarUrl, color, z);
                    }
                    return thumbnailUiState;
                }
            default:
                {
                    ResultStateUi resultStateUi;
                    ResultKt.throwOnFailure(obj);
                    boolean z = this.Z$0;
                    PlaybackError playbackError = (PlaybackError) this.L$0;
                    // Loading wins over an error: true with any error still yields LOADING.
                    if (z) {
                        resultStateUi = ResultStateUi.LOADING;
                    } else if (playbackError != null) {
                        // Only the DEFAULT error maps to ERROR; any other error throws.
                        if (playbackError.equals(PlaybackError.DEFAULT)) {
                            resultStateUi = ResultStateUi.ERROR;
                        } else {
                            throw new UnknownBuildTypeException(0);
                        }
                    } else {
                        // Neither loading nor failed means idle.
                        resultStateUi = ResultStateUi.IDLE;
                    }
                    return resultStateUi;
                }
        }
    }
}
