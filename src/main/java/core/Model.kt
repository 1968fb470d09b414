package core

/** A model of the app. */
interface Model
