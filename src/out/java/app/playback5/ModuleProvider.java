/*
 * A factory whose invoke returns a different value for each kind code, drawing on the shared
 * PlaybackGraph. Kind 0 returns what build gives on the PlaybackModule held lazily in
 * graph.module. Kind 1 assembles a new PlaybackModule from HTTP clients, an IO-backed executor and
 * helpers built from the graph. Kind 2 wraps the lazily held StateHolder in a CacheStateProvider.
 * Kind 3 returns true and every other kind returns false. Kind 1 passes further providers of kinds
 * 2, 3 and 4 into what it builds, so this one class supplies several of its own deferred
 * dependencies.
 */
package app.playback5;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import android.content.Context;

import app.callback.IndexedAction;
import app.client.HttpClientProvider;
import app.device.DeviceStatusProvider;
import app.executor.TaskExecutor;
import app.factory.IndexedFactory;
import app.http.ClientOptions;
import app.http.HttpVersion;
import app.httpclient.ClientBundle;
import app.interceptor.ActionInterceptor;
import app.interceptor.ConfigInterceptor;
import app.module.PlaybackModule;
import app.network.ClientFactory;
import app.provider.SwitchProvider;
import app.tracker.PlaybackTracker;

import java.util.concurrent.Executor;

import kotlin.Lazy;

import yc.a_2;

public final class ModuleProvider implements a_2 {

    /**
     * Fixed at construction, so every call to invoke on one instance takes the same branch.
     */
    public final int kind;
    public final PlaybackGraph graph;

    public ModuleProvider(PlaybackGraph graph, int kind) {
        this.kind = kind;
        this.graph = graph;
    }

    /**
     * Nothing here is cached between calls. Kinds 1 and 2 construct new objects on every call.
     */
    @Override
    public final Object invoke() {
        PlaybackGraph graph = this.graph;
        switch (kind) {
            case 0:
                return ((PlaybackModule) graph.module.getValue()).build();
            case 1: {
                // The graph is wrapped as an action for ActionInterceptor. The interceptor is then
                // wrapped in turn, with index 9, to be passed into the client options below.
                IndexedAction graphAction = new IndexedAction(8, graph);
                ActionInterceptor interceptor = new ActionInterceptor(graphAction);
                Context context = graph.context;
                // A new HttpClientProvider is built from the context, device info and network
                // settings. Calling getValue on its Lazy client field forces the client into
                // existence.
                ie.E_2 client = (ie.E_2) ((Lazy) new HttpClientProvider(context, graph.deviceInfo,
                        graph.networkSettings).client).getValue();
                IndexedAction interceptorAction = new IndexedAction(9, interceptor);
                ClientOptions options = new ClientOptions(HttpVersion.HTTP1, interceptorAction, 10);
                ClientFactory clientFactory = graph.clientFactory;
                // The factory is called twice. The first call uses the HTTP1 options that carry
                // the interceptor; the second passes a null version and a null interceptor. Only
                // each bundle's client field is used later.
                ClientBundle primaryBundle = clientFactory.create(options);
                ClientBundle defaultBundle = clientFactory.create(new ClientOptions(null, null, 31));
                // Wraps the coroutine IO dispatcher as a plain Executor so TaskExecutor can run
                // work on it.
                Executor executor = ExecutorsKt.asExecutor(Dispatchers.getIO());
                TaskExecutor taskExecutor = new TaskExecutor(3, executor);
                UserSessionProvider sessionProvider = new UserSessionProvider(context, graph.userRepository);
                SettingsAdapter settingsAdapter = new SettingsAdapter(graph.settings);
                PlaybackTracker tracker = new PlaybackTracker();
                DeviceStatusProvider deviceStatus = new DeviceStatusProvider(context, graph.connectivityMonitor);
                // Typed Lazy and built around a kind 2 provider, whose invoke reads
                // graph.stateHolder only when it runs.
                Lazy cacheStateProvider = m7.h.C(new ModuleProvider(graph, 2));
                PlaybackDefaults defaults = new PlaybackDefaults();
                // Wraps a kind 3 provider, whose invoke returns true.
                SwitchProvider flagProvider = new SwitchProvider(8, new ModuleProvider(graph, 3));
                PlaybackHooks hooks = new PlaybackHooks();
                ConfigInterceptor configInterceptor = new ConfigInterceptor(graph.preferences);
                // Given a kind 4 provider. Kind 4 has no case of its own and falls to default, so
                // its invoke returns false.
                ProviderHolder providerHolder = new ProviderHolder(new ModuleProvider(graph, 4));
                DefaultsReader defaultsReader = new DefaultsReader(graph);
                IndexedFactory factory = new IndexedFactory(7);
                // Arguments are positional. There are three distinct clients: the one from
                // HttpClientProvider, the interceptor-bearing one and the plain one.
                // graph.analytics and graph.storage are passed through unchanged.
                return new PlaybackModule(
                        context,
                        client,
                        (ie.E_2) primaryBundle.client,
                        (ie.E_2) defaultBundle.client,
                        taskExecutor,
                        sessionProvider,
                        graph.analytics,
                        graph.storage,
                        settingsAdapter,
                        tracker,
                        deviceStatus,
                        cacheStateProvider,
                        factory,
                        defaults,
                        flagProvider,
                        providerHolder,
                        hooks,
                        configInterceptor,
                        clientFactory,
                        defaultsReader);
            }
            case 2:
                // Each call creates a new CacheStateProvider, but all of them share the
                // StateHolder value held in graph.stateHolder.
                StateHolder stateHolder = (StateHolder) graph.stateHolder.getValue();
                return new CacheStateProvider(stateHolder);
            case 3:
                // Autoboxed to Boolean.TRUE, since invoke returns Object.
                return true;
            default:
                // Covers kind 4 and any other value, including negative ones.
                return false;
        }
    }
}
