package com.taltetro.guixindiary.ui.diary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Loads one selected avatar URI into a local [Bitmap].
 */
internal suspend fun loadAvatarBitmap(context: Context, avatarUri: String): Bitmap? {
    // A parse, open or decode failure yields null instead of throwing, and use closes the stream.
    return runCatching {
        val uri = Uri.parse(avatarUri)
        context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream)
        }
    }.getOrNull()
}
