/*
 * Maps an FmRadioQueueState or an AbstractModel to a result, with one method per input type.
 */
package app.registry;

import model.base.AbstractModel;
import player.queue.FmRadioQueueState;

public interface Factory {
    public Object fromItem(FmRadioQueueState queueState);

    public Object fromEntry(AbstractModel entry);
}
