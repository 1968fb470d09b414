/*
 * Shares one ComponentHelper, built when the class loads, and returns a fresh PlayerAnalytics from
 * every newSession call.
 */
package app.screens;

import app.analytics2.PlayerAnalytics;

import app.util.ComponentHelper;

public abstract class Dependencies {

  public static final ComponentHelper defaultLogger = new ComponentHelper();

  public static PlayerAnalytics newSession() {
    return new PlayerAnalytics();
  }
}
