package com.yandex.music.shared.play.audio2.db

import android.content.Context
import androidx.room.Room

/** Builds the play-audio database (its PlayAudioBundle table) among [context]'s databases. */
internal fun buildPlayAudioDatabase(context: Context): PlayAudioDatabase =
    Room.databaseBuilder(context, PlayAudioDatabase::class.java, "play_audio.db").build()
