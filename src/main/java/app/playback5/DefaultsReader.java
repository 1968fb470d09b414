package app.playback5;

import app.user.SmallUser;
import app.user.UserLoadContinuation;
import app.user.UserRepository;

public final class DefaultsReader {

    public final PlaybackGraph graph;

    public DefaultsReader(PlaybackGraph graph) {
        this.graph = graph;
    }

    /**
     * Returns the userId of the SmallUser that runBlocking yields for a UserLoadContinuation; a null
     * result throws NullPointerException on the field read.
     */
    public final String readDefaults() throws InterruptedException {
        UserRepository repository = graph.userRepository;
        return ((SmallUser) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new UserLoadContinuation(repository, null))).getUserId();
    }
}
