package com.yandex.music.databases.central;

import dbdelegate.EventContext;

import S1.D_2;
import S1.n_2;
import S1.t_2;

import W1.d_2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.media3.SharedUtils;

import ye.K_2;

public final class CentralDatabase_Impl extends CentralDatabase {
    @Override
    public final t_2 e() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No view or shadow-table entries. These three queue-state names are the whole table list
        // passed to t_2.
        return new t_2(this, _shadowTablesMap, _viewTables, "common_queue_state_tracks", "local_station_queue_state", "local_common_queue_state");
    }

    @Override
    public final d_2 f(n_2 config) {
        D_2 _openCallback = new D_2(config, new EventContext(this), "00e6c3a6c48b3fcb41f1ec173c52d8f1", "dd15d2aa288533d601adec949b564cf8");
        Context context = config.a;
        K_2 configuration = new K_2(context, config.b, _openCallback);
        return config.c.a(configuration);
    }

    @Override
    public final List h(LinkedHashMap autoMigrationSpecs) {
        // Ignores its argument and always returns a new empty list, so no versioned steps are
        // supplied.
        return new ArrayList();
    }

    @Override
    public final Set j() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> k() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // SharedUtils is the only class registered, and its list is empty.
        _typeConvertersMap.put(SharedUtils.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
