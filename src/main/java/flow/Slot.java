package flow;

/**
 * A slot of a shared flow, handed out by a SlotAllocator.
 */
public abstract class Slot {
}
