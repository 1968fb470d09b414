/*
 * Holds a lazy command entry and a lazy button entry for each custom media-session action: seek
 * backward, seek forward, undo dislike, dislike, undo like, like, extra and stub next. Each
 * command entry wraps a SessionCommandFactory, or a ServiceFactory for the extra command, and each
 * button entry wraps a CommandButtonFactory that reads its paired command back from this holder.
 * Every entry is created by LazyFactory.of in LazyMode.NONE.
 */
package app.media.session2;

import app.registry.ServiceFactory;
import app.session.LazyFactory;

import resources.ResourceProvider;

import providers.ContextProvider;

import lazy.LazyMode;

public final class LazyCommandHolder {

    /**
     * Fields are typed Object but read by CommandButtonFactory as LazyValue, so whatever
     * LazyFactory.of returns must keep that cast valid.
     */
    public final Object extraCommand;

    public final Object stubNextCommand;

    public final Object extraButton;

    public final Object stubNextButton;

    public final Object seekBackwardCommand;

    public final Object seekBackwardButton;

    public final Object seekForwardCommand;

    public final Object seekForwardButton;

    public final Object undoDislikeCommand;

    public final Object undoDislikeButton;

    public final Object dislikeCommand;

    public final Object dislikeButton;

    public final Object undoLikeCommand;

    public final Object undoLikeButton;

    public final Object likeCommand;

    public final Object likeButton;

    /**
     * The ResourceProvider and ContextProvider are passed unchanged to every CommandButtonFactory.
     */
    public LazyCommandHolder(
            ResourceProvider string,
            ContextProvider workerContextStringProvider
    ) {

        LazyMode none = LazyMode.NONE;

        this.extraCommand = LazyFactory.of(
                none,
                new ServiceFactory(29)
        );

        this.stubNextCommand = LazyFactory.of(
                none,
                new SessionCommandFactory(6)
        );

        // Button factories receive this before all command fields are assigned; that holds only
        // because CommandButtonFactory reads commands inside invoke, so no button value may be
        // requested until the constructor returns.
        this.extraButton = LazyFactory.of(
                none,
                new CommandButtonFactory(this, workerContextStringProvider, string, 6)
        );

        // Index 7 has no case of its own in CommandButtonFactory and lands in its default branch,
        // which builds the stub-next button.
        this.stubNextButton = LazyFactory.of(
                none,
                new CommandButtonFactory(this, workerContextStringProvider, string, 7)
        );

        // Indices match across each pair: SessionCommandFactory(0) yields the "seekBackward"
        // command and CommandButtonFactory(0) reads it back as seekBackwardCommand; the same holds
        // for 1 to 5.
        this.seekBackwardCommand = LazyFactory.of(
                none,
                new SessionCommandFactory(0)
        );

        this.seekBackwardButton = LazyFactory.of(
                none,
                new CommandButtonFactory(this, workerContextStringProvider, string, 0)
        );

        this.seekForwardCommand = LazyFactory.of(
                none,
                new SessionCommandFactory(1)
        );

        this.seekForwardButton = LazyFactory.of(
                none,
                new CommandButtonFactory(this, workerContextStringProvider, string, 1)
        );

        this.undoDislikeCommand = LazyFactory.of(
                none,
                new SessionCommandFactory(2)
        );

        this.undoDislikeButton = LazyFactory.of(
                none,
                new CommandButtonFactory(this, workerContextStringProvider, string, 2)
        );

        this.dislikeCommand = LazyFactory.of(
                none,
                new SessionCommandFactory(3)
        );

        this.dislikeButton = LazyFactory.of(
                none,
                new CommandButtonFactory(this, workerContextStringProvider, string, 3)
        );

        this.undoLikeCommand = LazyFactory.of(
                none,
                new SessionCommandFactory(4)
        );

        this.undoLikeButton = LazyFactory.of(
                none,
                new CommandButtonFactory(this, workerContextStringProvider, string, 4)
        );

        this.likeCommand = LazyFactory.of(
                none,
                new SessionCommandFactory(5)
        );

        this.likeButton = LazyFactory.of(
                none,
                new CommandButtonFactory(this, workerContextStringProvider, string, 5)
        );

    }
}
