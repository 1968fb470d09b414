/*
 * Builds one media-session custom button per instance, chosen by the index fixed at construction.
 * invoke reads a session command from the LazyCommandHolder and a label from a ResourceProvider,
 * both through LazyValue.getValue, and wraps them in a CustomAction with empty extras. Every
 * branch passes the same playerCommand, mediaButton and trailing flags, so buttons differ only in
 * command and label. LazyCommandHolder creates these factories with indices 0 to 7 and pairs each
 * with the matching command entry.
 */
package app.media.session2;

import androidx.media3.session.SessionCommand;
import app.media.CustomAction;

import checks.Checks;

import resources.ResourceProvider;

import providers.ContextProvider;

import android.os.Bundle;

import lazy.LazyValue;

import function.Producer;

/**
 * Is a Producer so it can be handed to LazyFactory.of; all work happens only when invoke is
 * called.
 */
public final class CommandButtonFactory implements Producer {

    /**
     * Selects the button: 0 seek backward, 1 seek forward, 2 undo dislike, 3 dislike, 4 undo like,
     * 5 like, 6 extra, and any other value, such as the 7 used by LazyCommandHolder, the stub-next
     * button.
     */
    public final int index;

    /**
     * Back reference to the holder that owns this factory; its command fields are read only inside
     * invoke, never in the constructor.
     */
    public final LazyCommandHolder holder;
    /**
     * Source of the lazily resolved button labels, one per button kind.
     */
    public final ResourceProvider string;

    /**
     * Only stores references and resolves nothing, so the holder passed in may still be under
     * construction when this runs.
     */
    public CommandButtonFactory(LazyCommandHolder commandHolder, ContextProvider workerContextStringProvider, ResourceProvider playerStringProvider, int i) {
        this.index = i;

        this.holder = commandHolder;
        this.string = playerStringProvider;
    }

    @Override
    public final Object invoke() {

        ResourceProvider resourceProvider = string;

        // Example: index 4 reads holder.undoLikeCommand, which LazyCommandHolder builds from
        // SessionCommandFactory(4) as the command "actionUndoLike", takes
        // resourceProvider.undoLikeLabel as its label, and returns a CustomAction holding both.
        switch (index) {
            case 0:
                {
                    android.os.Bundle extras = Bundle.EMPTY;

                    // The lazy value is held as Object, so it is cast to SessionCommand; a value
                    // of another type would throw ClassCastException here.
                    SessionCommand sessionCommand5 = (SessionCommand) ((LazyValue) holder.seekBackwardCommand).getValue();
                    // The command is checked for null before it goes into the CustomAction, with a
                    // message naming sessionCommand.
                    Checks.notNull(sessionCommand5, "sessionCommand should not be null.");

                    // Labels come from the ResourceProvider's lazy values and are cast to String.
                    String string5 = (String) ((LazyValue) resourceProvider.seekBackwardLabel).getValue();
                    // The same mediaButton value and a playerCommand of -1 are used in all eight
                    // branches.
                    int mediaButton5 = 2131230924;
                    int playerCommand5 = -1;

                    // Argument order is command, player command, 0, media button, null, label,
                    // extras, true; only the command and label vary between branches.
                    CustomAction customAction5 = new CustomAction(sessionCommand5, playerCommand5, 0, mediaButton5, null, string5, extras, true);

                    return customAction5;
                }
            case 1:
                {
                    android.os.Bundle extras2 = Bundle.EMPTY;

                    SessionCommand sessionCommand = (SessionCommand) ((LazyValue) holder.seekForwardCommand).getValue();
                    Checks.notNull(sessionCommand, "sessionCommand should not be null.");

                    String string7 = (String) ((LazyValue) resourceProvider.seekForwardLabel).getValue();
                    int mediaButton = 2131230924;
                    int playerCommand = -1;

                    CustomAction customAction = new CustomAction(sessionCommand, playerCommand, 0, mediaButton, null, string7, extras2, true);

                    return customAction;
                }
            case 2:
                {
                    android.os.Bundle extras8 = Bundle.EMPTY;

                    SessionCommand sessionCommand7 = (SessionCommand) ((LazyValue) holder.undoDislikeCommand).getValue();
                    Checks.notNull(sessionCommand7, "sessionCommand should not be null.");

                    String string9 = (String) ((LazyValue) resourceProvider.undoDislikeLabel).getValue();
                    int mediaButton2 = 2131230924;
                    int playerCommand7 = -1;

                    CustomAction customAction7 = new CustomAction(sessionCommand7, playerCommand7, 0, mediaButton2, null, string9, extras8, true);

                    return customAction7;
                }
            case 3:
                {
                    android.os.Bundle extras6 = Bundle.EMPTY;

                    SessionCommand sessionCommand6 = (SessionCommand) ((LazyValue) holder.dislikeCommand).getValue();
                    Checks.notNull(sessionCommand6, "sessionCommand should not be null.");

                    String string11 = (String) ((LazyValue) resourceProvider.dislikeLabel).getValue();
                    int mediaButton3 = 2131230924;
                    int playerCommand6 = -1;

                    CustomAction customAction6 = new CustomAction(sessionCommand6, playerCommand6, 0, mediaButton3, null, string11, extras6, true);

                    return customAction6;
                }
            case 4:
                {
                    android.os.Bundle extras4 = Bundle.EMPTY;

                    SessionCommand sessionCommand2 = (SessionCommand) ((LazyValue) holder.undoLikeCommand).getValue();
                    Checks.notNull(sessionCommand2, "sessionCommand should not be null.");

                    String string13 = (String) ((LazyValue) resourceProvider.undoLikeLabel).getValue();
                    int mediaButton4 = 2131230924;
                    int playerCommand2 = -1;

                    CustomAction customAction2 = new CustomAction(sessionCommand2, playerCommand2, 0, mediaButton4, null, string13, extras4, true);

                    return customAction2;
                }
            case 5:
                {
                    android.os.Bundle extras3 = Bundle.EMPTY;

                    SessionCommand sessionCommand3 = (SessionCommand) ((LazyValue) holder.likeCommand).getValue();
                    Checks.notNull(sessionCommand3, "sessionCommand should not be null.");

                    String string15 = (String) ((LazyValue) resourceProvider.likeLabel).getValue();
                    int mediaButton5 = 2131230924;
                    int playerCommand3 = -1;

                    CustomAction customAction3 = new CustomAction(sessionCommand3, playerCommand3, 0, mediaButton5, null, string15, extras3, true);

                    return customAction3;
                }
            // Index 6 pairs the holder's extraCommand with extraLabel; in LazyCommandHolder that
            // command comes from ServiceFactory(29), not from SessionCommandFactory.
            case 6:
                {
                    android.os.Bundle extras7 = Bundle.EMPTY;

                    SessionCommand sessionCommand7 = (SessionCommand) ((LazyValue) holder.extraCommand).getValue();
                    Checks.notNull(sessionCommand7, "sessionCommand should not be null.");

                    String string17 = (String) ((LazyValue) resourceProvider.extraLabel).getValue();
                    int mediaButton7 = 2131230924;
                    int playerCommand7 = -1;

                    CustomAction customAction4 = new CustomAction(sessionCommand7, playerCommand7, 0, mediaButton7, null, string17, extras7, true);

                    return customAction4;
                }
            // Reached for 7 and any index outside 0 to 6, including negatives, so an unexpected
            // index yields the stub-next button rather than an error.
            default:
                {
                    android.os.Bundle extras = Bundle.EMPTY;

                    SessionCommand sessionCommand = (SessionCommand) ((LazyValue) holder.stubNextCommand).getValue();
                    Checks.notNull(sessionCommand, "sessionCommand should not be null.");

                    String string = (String) ((LazyValue) resourceProvider.stubNextLabel).getValue();
                    int mediaButton = 2131230924;
                    int playerCommand = -1;

                    CustomAction customAction = new CustomAction(sessionCommand, playerCommand, 0, mediaButton, null, string, extras, true);

                    return customAction;
                }
        }

    }

}
