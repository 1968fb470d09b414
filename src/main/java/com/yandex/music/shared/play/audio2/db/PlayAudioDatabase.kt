/*
 * Room database type that exposes a ValueHolder as its audio DAO.
 */
package com.yandex.music.shared.play.audio2.db

import app.playaudio.ValueHolder
import androidx.room.RoomDatabase as Scope

internal abstract class PlayAudioDatabase : Scope() {

    abstract fun audioDao(): ValueHolder
}
