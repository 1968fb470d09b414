package app.tracking2;

/**
 * Clears the tracker's source when run. It captures only the tracker.
 */
public final class SourceCleanupJob extends rc.j implements yc.n_2 {
    public final PlayerTracker this$0;

    public SourceCleanupJob(PlayerTracker playerTracker, pc.d_2 continuation) {
        super(2, continuation);
        this.this$0 = playerTracker;
    }

    @Override
    public final pc.d_2 b(Object obj, pc.d_2 continuation) {
        return new SourceCleanupJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SourceCleanupJob) b((Rd.z_2) obj, (pc.d_2) obj2)).k(kc.z_2.a);
    }

    @Override
    public final Object k(Object obj) {
        n7.a_2.n(obj);
        // The result of clearSource becomes the job's result, where the event jobs return a fixed
        // value.
        return PlayerTracker.clearSource();
    }
}
