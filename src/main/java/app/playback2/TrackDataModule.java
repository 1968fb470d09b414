/*
 * Builds the player's data source at construction. It resolves PlayerDependencies through the
 * config flag's injector, wraps them with the flag in PlayerServices, and passes that to a
 * KeyboardController held in dataSource.
 */
package app.playback2;

import app.player5.ConfigFlag;
import app.player5.PlayerDependencies;
import kotlin.Lazy;
import network.client.PlayerServices;
import playback2.KeyboardController;

public final class TrackDataModule {
    public final KeyboardController dataSource;

    public TrackDataModule(ConfigFlag configFlag) {
        // Calling getValue on the next line forces the lazy value at once instead of deferring it.
        Lazy lazy = configFlag.inject(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayerDependencies.class));
        PlayerServices playerServices = new PlayerServices(configFlag, (PlayerDependencies) lazy.getValue());
        this.dataSource = new KeyboardController(playerServices);
    }
}
