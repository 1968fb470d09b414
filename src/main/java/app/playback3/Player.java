/*
 * Declares what a player implementation offers. This covers preparing, playing, stopping and
 * releasing, along with seeking and position queries through Position, volume and speed, creating
 * track renderers and sources, and registering listeners. Nothing here fixes what happens after
 * release, and isReleased lets callers check for it.
 */
package app.playback3;

import app.core.AppHelper;
import app.playback.data.DelegatePrepareParams;
import app.playback.data.PlaybackStats;
import app.playback.data.PlaybackViewState;
import app.playback.data.StartFromCacheInfo;
import app.settings.SettingsParser;
import app.text.TextSource;

import player.PlayerControl;
import source.PlayerSource;

import tracks.Track;

import ru.yandex.video.data.VideoType;
import ru.yandex.video.player.tracks.TrackType;

public interface Player {

    PlaybackStats getPlaybackInfo();

    VideoType getVideoType();

    boolean isReleased();

    long getDuration();

    Position getPosition();

    void setRepeatMode(int i);



    /**
     * Returns a RepeatMode, the same type that setEventListener accepts.
     */
    RepeatMode getState();

    void prepare();

    Track createTrackRenderer(TrackType trackType, AppHelper drmMetadataFactory, TextSource assetsProvider);

    void clearSurface();

    PlayerSource createSource(PlayerControl playerControl);

    void stop();

    void release();

    void setVolume(float f);

    float getVolume();

    void setAudioAttributes(PlayerEventListener audioAttributes);

    /**
     * Takes a Position, which pairs a window index with an offset inside that window.
     */
    void seekTo(Position position);

    boolean isPlaying();

    void play();

    PlaybackViewState getBufferState();

    StartFromCacheInfo getStatus();

    float getPlaybackSpeed();

    void putOption(String str, Long l);

    SettingsParser getDrmSession();

    void setVideoScale(DelegatePrepareParams delegatePrepareParams);

    void setEventListener(RepeatMode eventListener);
}
