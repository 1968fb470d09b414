package com.music.radio

import androidx.fragment.app.FragmentActivity

/** The launcher screen. */
class MainActivity : FragmentActivity()
