package app.textview

import android.widget.TextView

/** Holds the TextView that AppHelper(textView) serves. */
class TextViewHelper(@JvmField val textView: TextView)
