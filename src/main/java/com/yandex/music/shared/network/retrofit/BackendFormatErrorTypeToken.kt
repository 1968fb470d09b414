package com.yandex.music.shared.network.retrofit

import com.google.gson.reflect.TypeToken
import app.api.ErrorInfo

/**
 * Токен типа для разбора ошибок в формате бэкенда.
 */
internal class BackendFormatErrorTypeToken : TypeToken<ErrorInfo>()
