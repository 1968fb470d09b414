/*
 * Names the four outcomes a replay step can report.
 */
package sync;

public enum ReplayOutcome {
    Success,
    Replay,
    ShouldFallBackToBeginning,
    Failure
}
