/*
 * Holds the Android Context it is built with, as a public Java field.
 */
package controller

import android.content.Context

class ControllerToken(@JvmField val context: Context)
