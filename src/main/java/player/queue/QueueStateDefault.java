package player.queue;

/** The one default queue state every PlayerQueueStateProvider shares. */
public final class QueueStateDefault {
    public static final QueueStateDefault instance = new QueueStateDefault();

    private QueueStateDefault() {
    }
}
