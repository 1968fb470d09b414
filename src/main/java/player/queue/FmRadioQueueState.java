/*
 * Immutable playback snapshot for FM radio that pairs the shared radio entity with the current
 * playable. Queue, selection, speed and position are not stored: their getters return shared
 * constants, PlaybackSpeed.DEFAULT or 0. Two states can therefore differ only by entity and
 * current.
 */
package player.queue;

import app.playable.Identifiable;
import app.playable.MediaOutputTarget;
import app.playable.Playable;
import app.playable.ContentId;
import app.playable.PlaybackSelection;
import app.playable.PlaybackSnapshot;
import app.playable.PlaybackSpeed;
import app.playable.PlayableChangeReason;

import fmradio.FmRadioPlayable;
import fmradio.SharedPlaybackFmRadioEntity;

public final class FmRadioQueueState implements PlaybackSnapshot {
    public final SharedPlaybackFmRadioEntity entity;
    public final FmRadioPlayable current;

    public FmRadioQueueState(SharedPlaybackFmRadioEntity sharedPlaybackFmRadioEntity, FmRadioPlayable fmRadioPlayable) {
        this.entity = sharedPlaybackFmRadioEntity;
        this.current = fmRadioPlayable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FmRadioQueueState)) {
            return false;
        }
        FmRadioQueueState fmRadioQueueState = (FmRadioQueueState) obj;
        // Only entity and current can differ between two instances, so these two fields decide
        // equality.
        return this.entity.equals(fmRadioQueueState.entity) && this.current.equals(fmRadioQueueState.current) && MediaOutputTarget.instance.equals(MediaOutputTarget.instance) && PlayableChangeReason.instance.equals(PlayableChangeReason.instance);
    }

    /**
     * The hash agrees with equals because it mixes only entity and current, with int overflow. For
     * example, entity hash 1 and current hash 2 give 33, then 1023, then -244673885, and finally
     * wrap to -1374702784.
     */
    public final int hashCode() {
        // the two trailing constants stand for the fixed output target and change reason
        return ((((this.current.hashCode() + (this.entity.hashCode() * 31)) * 31) - 244674908) * 31) + 1915220355;
    }

    public final String toString() {
        return "FmRadioQueueState(playbackEntity=" + this.entity + ", current=" + this.current + ", mediaOutputTarget=" + MediaOutputTarget.instance + ", playableChangeReason=" + PlayableChangeReason.instance + ")";
    }

    @Override // app.playable.PlaybackSnapshot
    public final PlaybackSelection getSelection() {
        return PlayableChangeReason.instance;
    }

    @Override // app.playable.PlaybackSnapshot
    public final Identifiable getIdentity() {
        return this.entity;
    }

    @Override // app.playable.PlaybackSnapshot
    public final Playable getPlayable() {
        return this.current;
    }

    @Override // app.playable.PlaybackSnapshot
    public final PlaybackSpeed getSpeed() {
        return PlaybackSpeed.DEFAULT;
    }

    @Override // app.playable.PlaybackSnapshot
    public final ContentId getSettings() {
        // The cast matches the declared type of entity, which getIdentity returns. A null entity
        // would fail at getId.
        return ((SharedPlaybackFmRadioEntity) getIdentity()).getId();
    }

    @Override // app.playable.PlaybackSnapshot
    public final MediaOutputTarget getQueue() {
        return MediaOutputTarget.instance;
    }

    @Override // app.playable.PlaybackSnapshot
    public final long getPositionMs() {
        // Position is always reported as 0 ms, because the snapshot carries no progress.
        return 0L;
    }
}
