package app.media.session2;

import androidx.media3.session.SessionCommand;
import app.media.ConnectionRequest;

import android.os.Bundle;

import java.util.HashSet;

/**
 * Collects the session commands that ConnectionRequest is given: the command built from 40010,
 * plus the podcast navigation and like and dislike commands.
 */
public final class PlayerCommandHolder {

    public final ConnectionRequest sessionCommands;

    public final LazyCommandHolder commandSource;

    public PlayerCommandHolder(LazyCommandHolder commandSource) {
        this.commandSource = commandSource;

        HashSet commands = new HashSet();
        // This command is built from a bare int, unlike the rest below, which pass a CommandType
        // code with empty extras.
        SessionCommand command = new SessionCommand(40010);

        commands.add(command);

        command = new SessionCommand(CommandType.PREVIOUS_PODCAST.code, Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(CommandType.NEXT_PODCAST.code, Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(CommandType.ADD_LIKE.code, Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(CommandType.REMOVE_LIKE.code, Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(CommandType.ADD_DISLIKE.code, Bundle.EMPTY);
        commands.add(command);

        command = new SessionCommand(CommandType.REMOVE_DISLIKE.code, Bundle.EMPTY);
        commands.add(command);

        ConnectionRequest newBuilder = new ConnectionRequest(commands);
        this.sessionCommands = newBuilder;
    }

}
