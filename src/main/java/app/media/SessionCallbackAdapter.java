package app.media;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

/**
 * Both callbacks deliver the same metadataHolder, one to a player (its playlist metadata) and one to a listener.
 */
public final class SessionCallbackAdapter implements ListenerSet.Event<Player.Listener>, Consumer<Object> {
    public final MediaMetadata metadataHolder;

    public SessionCallbackAdapter(MediaMetadata metadataHolder) {
        this.metadataHolder = metadataHolder;
    }

    @Override
    public void accept(Object target) {
        ((Player) target).setPlaylistMetadata(metadataHolder);
    }

    @Override
    public void invoke(Player.Listener listener) {
        listener.onPlaylistMetadataChanged(metadataHolder);
    }
}
