/*
 * Command that is both a CommandTag and a PlayerCommand and holds one boolean, dueToError. Its
 * equals, hashCode and toString use only that flag, so any two instances with the same flag are
 * equal and print alike, for example SkipCommand(dueToError=true).
 */
package app.command;

import commands.PlayerCommand;

import app.protocol.CommandTag;

public final class SkipCommand implements CommandTag, PlayerCommand {
    public final boolean dueToError;

    public SkipCommand(boolean z) {
        this.dueToError = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkipCommand)) {
            return false;
        }
        SkipCommand skipCommand = (SkipCommand) obj;
        return this.dueToError == skipCommand.dueToError;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.dueToError);
    }

    @Override
    public final String toString() {
        return "SkipCommand(dueToError=" + this.dueToError + ")";
    }
}
