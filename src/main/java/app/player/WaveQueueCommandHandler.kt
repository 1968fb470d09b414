/*
 * Runs the next or previous queue command, chosen by the constructor flag, as a hand-written
 * suspend state machine. Each handler reuses or creates a continuation frame whose label selects
 * the step and whose result carries the value resumed with. Step 0 logs the command and reads the
 * current queue value. Step 1 turns the ReplayOutcome it was resumed with into a CommandResult.
 * Both handlers follow the same steps and differ only in their frame type and log tag.
 */
package app.player

import command.Command
import rc.c_2 as ExecutionContinuation
import exceptions.UnexpectedValueException
import execution.ExecutionContext
import executor.CommandCompleted
import executor.CommandExecutor
import executor.CommandFailed
import executor.CommandResult
import executor.CommandSkipped
import failures.CommandException
import logging.Logger
import sync.ReplayOutcome
import queue.QueueState

class WaveQueueCommandHandler(@JvmField val command: Int) : CommandExecutor {
    /**
     * command 0 sends the command to handleNext and any other value to handlePrev; a command of
     * the other kind fails the cast.
     */
    override fun execute(queueCommand: Command, context: ExecutionContext, continuation: ExecutionContinuation): Any? {
        if (command != 0) {
            return handlePrev(queueCommand as PrevCommand, context, continuation)
        }
        return handleNext(queueCommand as NextCommand, context, continuation)
    }

    public fun handleNext(next: NextCommand, context: ExecutionContext, continuation: rc.c_2): CommandResult {
        val value: Any?
        var result: CommandResult = CommandSkipped
        // a frame flagged with the sign bit is being resumed and is reused
        val frame: NextContinuation = if (continuation is NextContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            // Clearing the flag restores the step number, e.g. Int.MIN_VALUE + 1 becomes 1.
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            // A fresh frame wraps the caller's continuation and starts at label 0.
            NextContinuation(this, continuation)
        }
        value = frame.result
        val cp = frame.label
        // Only labels 0 and 1 are valid; any other label throws IllegalStateException.
        if (cp != 0) {
            if (cp == 1) {
                n7.a_2.n(value)
                // Ordinal 0 gives CommandCompleted, 1 gives CommandFailed with a new
                // CommandException, 2 throws NullPointerException, 3 leaves CommandSkipped, and
                // any other ordinal throws UnexpectedValueException.
                val ordinal = (value as ReplayOutcome).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            throw NullPointerException()
                        }
                        if (ordinal != 3) {
                            throw UnexpectedValueException(0)
                        }
                    } else {
                        result = CommandFailed(CommandException())
                    }
                } else {
                    result = CommandCompleted
                }
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            n7.a_2.n(value)
            // At step 0 the result stays CommandSkipped; the command is logged at level 3 and the
            // queue value is read.
            Logger.log(3, "WaveQueueNextCommandsExecutor", "next $next", null)
            (context.queueState as QueueState).queue.value
        }
        return result
    }

    public fun handlePrev(prev: PrevCommand, context: ExecutionContext, continuation: rc.c_2): CommandResult {
        val value: Any?
        var result: CommandResult = CommandSkipped
        // a frame flagged with the sign bit is being resumed and is reused
        val frame: PrevContinuation = if (continuation is PrevContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            PrevContinuation(this, continuation)
        }
        value = frame.result
        val cp = frame.label
        if (cp != 0) {
            if (cp == 1) {
                n7.a_2.n(value)
                // Same mapping as handleNext: 0 completes, 1 fails, 2 and unknown ordinals throw,
                // 3 stays skipped.
                val ordinal = (value as ReplayOutcome).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            throw NullPointerException()
                        }
                        if (ordinal != 3) {
                            throw UnexpectedValueException(0)
                        }
                    } else {
                        result = CommandFailed(CommandException())
                    }
                } else {
                    result = CommandCompleted
                }
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            n7.a_2.n(value)
            // Same step 0 as handleNext, logged under the prev tag.
            Logger.log(3, "WaveQueuePrevCommandsExecutor", "prev $prev", null)
            (context.queueState as QueueState).queue.value
        }
        return result
    }
}
