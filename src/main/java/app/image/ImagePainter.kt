package app.image

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

/**
 * Loads the image at [imageUrl] with Coil and remembers the painter across recompositions.
 */
@Composable
fun rememberImagePainter(imageUrl: String): AsyncImagePainter = rememberAsyncImagePainter(imageUrl)
