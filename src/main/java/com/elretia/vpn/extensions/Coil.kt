/*
 * Composable wrapper that gives its content an image loader able to decode animated images. It
 * chooses the platform decoder on Android P and newer, and Coil's GifDecoder on older versions. It
 * then provides the loader through LocalImageLoader.
 */
package com.elretia.vpn.extensions

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.LocalImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

@Composable
fun CoilCustomImageLoader(content: @Composable () -> Unit) {
    val context = LocalContext.current

    val imageLoader = ImageLoader(context).newBuilder()
        .componentRegistry(ComponentRegistry.Builder().apply {
            // ImageDecoderDecoder needs the ImageDecoder API, which exists only from Android P.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder(context))
            } else {
                add(GifDecoder())
            }
        }.build())
        .build()

    CompositionLocalProvider(LocalImageLoader provides imageLoader) {
        content()
    }
}
