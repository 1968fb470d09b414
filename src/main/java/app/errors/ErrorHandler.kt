package app.errors

import retrofit2.Converter

/**
 * The settings client's first converter factory. What it reads of the backend's error answers is
 * not in the source, so it converts no type itself and hands each to the next factory.
 */
class ErrorHandler : Converter.Factory()
