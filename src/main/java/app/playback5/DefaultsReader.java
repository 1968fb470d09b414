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
     * Returns the userId of the SmallUser that Rd.A_2.F yields for a UserLoadContinuation; a null
     * result throws NullPointerException on the field read.
     */
    public final String readDefaults() {
        UserRepository repository = graph.userRepository;
        return ((SmallUser) Rd.A_2.F(pc.j.a,
                new UserLoadContinuation(repository, null))).userId;
    }
}
