package app.screens;

/**
 * Kind of the domain object a screen event refers to; screens without one report NonApplicable.
 */
public enum EventContext {
  NonApplicable
}
