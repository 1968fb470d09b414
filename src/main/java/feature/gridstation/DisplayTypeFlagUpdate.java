/*
 * Edit block for a Preferences DataStore. Given the MutablePreferences being edited, it stores
 * displayType under the boolean key isGridStationDisplayTypeEnabled. create binds a copy carrying
 * repo and displayType to the preferences, and invoke runs it at once and returns Unit. repo is
 * carried along but not read in this body.
 */
package feature.gridstation;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import settings.SettingsRepository;

public final class DisplayTypeFlagUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object value;
  public final SettingsRepository repo;
  public final Boolean displayType;

  public DisplayTypeFlagUpdate(SettingsRepository repo, Boolean displayType, Continuation completion) {
    super(2, completion);
    this.repo = repo;
    this.displayType = displayType;
  }

  @Override
  public final Continuation create(Object obj, Continuation completion) {
    DisplayTypeFlagUpdate displayTypeFlagUpdate = new DisplayTypeFlagUpdate(this.repo, this.displayType, completion);
    displayTypeFlagUpdate.value = obj;
    return displayTypeFlagUpdate;
  }

  @Override
  public final Object invoke(Object preferences, Object completion) {
    DisplayTypeFlagUpdate update = (DisplayTypeFlagUpdate) create((MutablePreferences) preferences, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    update.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // If the resume value holds a failure, this rethrows it. The body never suspends, so one pass
    // finishes the edit.
    ResultKt.throwOnFailure(obj);
    MutablePreferences sp = (MutablePreferences) this.value;
    Boolean bool = this.displayType;
    // The key is rebuilt on every run. Keys with the same name address the same entry, so each run
    // writes the same setting.
    Preferences.Key key = PreferencesKeys.booleanKey("isGridStationDisplayTypeEnabled");
    sp.set(key, bool);
    return Unit.INSTANCE;
  }
}
