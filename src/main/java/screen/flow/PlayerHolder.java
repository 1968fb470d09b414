/*
 * Defines two fixed media3 Player.Commands sets built from raw command ints. CONTROL_COMMANDS
 * holds 28 commands and SEEK_COMMANDS holds 14. Every one of the 14 is also in CONTROL_COMMANDS,
 * which additionally holds 2 through 15. availableCommands points at CONTROL_COMMANDS.
 */
package screen.flow;

import androidx.media3.common.Player;

public final class PlayerHolder {
    public static final Player.Commands CONTROL_COMMANDS;
    public static final Player.Commands SEEK_COMMANDS;

    static {
        // Commands behaves as a set of ints, so the order of add calls, such as 28 after 34, does
        // not matter, and adding a value twice has no effect.
        Player.Commands.Builder seekProviderBuilder = new Player.Commands.Builder();
        seekProviderBuilder.add(1);
        seekProviderBuilder.add(2);
        seekProviderBuilder.add(3);
        seekProviderBuilder.add(4);
        seekProviderBuilder.add(5);
        seekProviderBuilder.add(6);
        seekProviderBuilder.add(7);
        seekProviderBuilder.add(8);
        seekProviderBuilder.add(9);
        seekProviderBuilder.add(10);
        seekProviderBuilder.add(11);
        seekProviderBuilder.add(12);
        seekProviderBuilder.add(13);
        seekProviderBuilder.add(14);
        seekProviderBuilder.add(15);
        seekProviderBuilder.add(16);
        seekProviderBuilder.add(17);
        seekProviderBuilder.add(18);
        seekProviderBuilder.add(21);
        seekProviderBuilder.add(22);
        seekProviderBuilder.add(23);
        seekProviderBuilder.add(24);
        seekProviderBuilder.add(25);
        seekProviderBuilder.add(26);
        seekProviderBuilder.add(33);
        seekProviderBuilder.add(34);
        seekProviderBuilder.add(28);
        seekProviderBuilder.add(31);
        CONTROL_COMMANDS = seekProviderBuilder.build();
        // This builder produces SEEK_COMMANDS: 1 plus the same values as above from 16 on, without
        // 2 through 15.
        Player.Commands.Builder controlProviderBuilder = new Player.Commands.Builder();
        controlProviderBuilder.add(1);
        controlProviderBuilder.add(16);
        controlProviderBuilder.add(17);
        controlProviderBuilder.add(18);
        controlProviderBuilder.add(21);
        controlProviderBuilder.add(22);
        controlProviderBuilder.add(23);
        controlProviderBuilder.add(24);
        controlProviderBuilder.add(25);
        controlProviderBuilder.add(33);
        controlProviderBuilder.add(26);
        controlProviderBuilder.add(34);
        controlProviderBuilder.add(28);
        controlProviderBuilder.add(31);
        // availableCommands is declared below this block, so its initializer runs after
        // CONTROL_COMMANDS is assigned; placed above the block, it would read null.
        SEEK_COMMANDS = controlProviderBuilder.build();
    }

    /** The commands the session's player offers before the queue narrows them (PlayerStateMapper). */
    public static final Player.Commands availableCommands = CONTROL_COMMANDS;
}
