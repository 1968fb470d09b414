package app.media.session2;

import app.media.ButtonType;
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
        ButtonType command = new ButtonType(40010);

        commands.add(command);

        command = new ButtonType(CommandType.PREVIOUS_PODCAST.code, Bundle.EMPTY);
        commands.add(command);

        command = new ButtonType(CommandType.NEXT_PODCAST.code, Bundle.EMPTY);
        commands.add(command);

        command = new ButtonType(CommandType.ADD_LIKE.code, Bundle.EMPTY);
        commands.add(command);

        command = new ButtonType(CommandType.REMOVE_LIKE.code, Bundle.EMPTY);
        commands.add(command);

        command = new ButtonType(CommandType.ADD_DISLIKE.code, Bundle.EMPTY);
        commands.add(command);

        command = new ButtonType(CommandType.REMOVE_DISLIKE.code, Bundle.EMPTY);
        commands.add(command);

        ConnectionRequest newBuilder = new ConnectionRequest(commands);
        this.sessionCommands = newBuilder;
    }

}
