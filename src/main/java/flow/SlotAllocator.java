/*
 * Per-slot hooks that report whether a slot is allowed and return its continuation array.
 */
package flow;

import kotlin.coroutines.Continuation;

public abstract class SlotAllocator<S extends Slot> {
    public abstract boolean isAllowed(S slot);

    public abstract Continuation[] getSlots(S slot);
}
