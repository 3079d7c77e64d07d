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
        // The size is read first, so that a large photo is decoded at a fraction of its pixels: an
        // avatar is at most 88dp wide, and a canvas refuses to draw a full-size photo of 48 MP.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val options = BitmapFactory.Options().apply {
            inSampleSize = maxOf(bounds.outWidth, bounds.outHeight) / AvatarDecodeSidePx
        }
        context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream, null, options)
        }
    }.getOrNull()
}

/**
 * The decoder halves a photo while its longer side stays at least this many pixels, past the 88dp
 * avatar at any screen density.
 */
private const val AvatarDecodeSidePx = 512
