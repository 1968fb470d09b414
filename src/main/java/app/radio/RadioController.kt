package app.radio

/**
 * The radio controller a screen injects (TaskRunner kind 3) and hands to its view model factory;
 * its binding comes from the screen's DI scope.
 */
interface RadioController
