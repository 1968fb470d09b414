package app.init;

public final class AppInitializer {
    static {
        // Runs once, when the class loads; the created ListHolder is not stored anywhere.
        new ListHolder(new Me.b_2(s7.a_2.k(Me.a_2.a)));
    }
}
