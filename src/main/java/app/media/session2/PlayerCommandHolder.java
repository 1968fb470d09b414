package app.media.session2;

import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import app.media.ButtonType;

import android.os.Bundle;

import java.util.HashSet;

/**
 * Collects the session commands that SessionCommands is given: the command built from 40010,
 * plus the podcast navigation and like and dislike commands.
 */
public final class PlayerCommandHolder {

    public final SessionCommands sessionCommands;

    public final LazyCommandHolder commandSource;

    public PlayerCommandHolder(LazyCommandHolder commandSource) {
        this.commandSource = commandSource;

        HashSet commands = new HashSet();
        // This command is built from a bare int, unlike the rest below, which pass a ButtonType
        // action with empty extras.
        SessionCommand command = new SessionCommand(40010);

        commands.add(command);

        command = new SessionCommand(ButtonType.PREVIOUS_PODCAST.getAction(), Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(ButtonType.NEXT_PODCAST.getAction(), Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(ButtonType.ADD_LIKE.getAction(), Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(ButtonType.REMOVE_LIKE.getAction(), Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(ButtonType.ADD_DISLIKE.getAction(), Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(ButtonType.REMOVE_DISLIKE.getAction(), Bundle.EMPTY);
        commands.add(command);

        SessionCommands newBuilder = new SessionCommands.Builder().addSessionCommands(commands).build();
        this.sessionCommands = newBuilder;
    }

}
