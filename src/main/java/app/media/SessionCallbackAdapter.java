package app.media;

/**
 * Both callbacks deliver the same metadataHolder, one to a SessionConfig and one to a listener.
 */
public final class SessionCallbackAdapter implements N1.c_2, N1.b_2 {
    public final L1.E_2 metadataHolder;

    public SessionCallbackAdapter(L1.E_2 metadataHolder) {
        this.metadataHolder = metadataHolder;
    }

    @Override
    public void b(Object target) {
        ((SessionConfig) target).q0(metadataHolder);
    }

    @Override
    public void d(L1.O_2 listener) {
        listener.s(metadataHolder);
    }
}
