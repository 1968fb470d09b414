// Stand-in for AppMetrica's remote config handed to a module
// (io.appmetrica.analytics.modulesapi.internal.service.ModuleRemoteConfig).
package io.appmetrica.analytics.modulesapi.internal.service;

public final class ModuleRemoteConfig {
}
