/*
 * Turns player state callbacks into play or pause calls on a PlaybackHandler. onLiveEdge and
 * onPauseState call play only while the player reports ready and not buffering, and otherwise do
 * nothing. onReleased calls play unconditionally. Every other callback, including stop, buffer
 * start, item change, idle and playback failure, calls pause. The listener keeps no state of its
 * own; it reads the player's flags at the moment of each callback.
 */
package app.tracking2;

import app.playback.data.AdInfo;
import app.playback3.PlayerStateListener;
import player.PlayerControl;
import ru.yandex.video.player.PlaybackException;

public final class PlaybackStateListener implements PlayerStateListener {
    public final PlaybackHandler handler;
    public final PlayerControl player;

    public PlaybackStateListener(PlayerControl playerControl, PlaybackHandler playbackHandler) {
        this.player = playerControl;
        this.handler = playbackHandler;
    }

    @Override // app.playback3.PlayerStateListener
    public final void onLiveEdge() {
        PlayerControl playerControl = this.player;
        if (playerControl.isReady() && !playerControl.isBuffering()) {
            this.handler.play();
        }
    }

    @Override // app.playback3.PlayerStateListener
    public final void onStopPlayback() {
        this.handler.pause();
    }

    @Override // app.playback3.PlayerStateListener
    public final void onBufferStart() {
        this.handler.pause();
    }

    @Override // app.playback3.PlayerStateListener
    public final void onPauseState() {
        PlayerControl playerControl = this.player;
        if (playerControl.isReady() && !playerControl.isBuffering()) {
            this.handler.play();
        }
    }

    @Override // app.playback3.PlayerStateListener
    public final void onCurrentItemChanged(AdInfo adInfo) {
        this.handler.pause();
    }

    @Override // app.playback3.PlayerStateListener
    public final void onReleased() {
        this.handler.play();
    }

    @Override // app.playback3.PlayerStateListener
    public final void onIdle() {
        this.handler.pause();
    }

    @Override // app.playback3.PlayerStateListener
    public final void onPlaybackFailed(PlaybackException playbackException) {
        this.handler.pause();
    }
}
