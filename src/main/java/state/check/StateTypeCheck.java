/*
 * Function0 that reads a Compose State each time it is invoked and returns the check selected by
 * kind.
 */
package state.check;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import station.ui.LoadingState;
import station.ui.ReadyState;
import station.ui.StationState;

public final class StateTypeCheck implements Function0 {
    public final int kind;
    public final State value;

    public StateTypeCheck(State value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 2 return true unless the state is a LoadingState, and kinds 1 and 3 return
        // true only for a ReadyState. Any other kind returns the value cast to String, which
        // throws ClassCastException for values that are not strings.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(!(((StationState) this.value.getValue()) instanceof LoadingState));
            case 1:
                return Boolean.valueOf(((StationState) this.value.getValue()) instanceof ReadyState);
            case 2:
                return Boolean.valueOf(!(((StationState) this.value.getValue()) instanceof LoadingState));
            case 3:
                return Boolean.valueOf(((StationState) this.value.getValue()) instanceof ReadyState);
            default:
                return (String) this.value.getValue();
        }
    }
}
