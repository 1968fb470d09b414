package components

/** Marks SettingsParser as one of the app's component factories; the code calls no member. */
interface ComponentFactory
