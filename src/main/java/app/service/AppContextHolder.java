/*
 * Exposes the Application instance as a Lazy, bound through the global registry by the Application
 * type key.
 */
package app.service;

import android.app.Application;

import app.di2.GlobalContext;
import types.TypeKeys;
import kotlin.Lazy;

public final class AppContextHolder {

    public final Lazy application = GlobalContext.registry.bind(TypeKeys.of(Application.class));
}
