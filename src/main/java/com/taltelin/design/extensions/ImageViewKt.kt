/*
 * Loads images into ImageViews through GlideApp, showing a SkeletonLoadingState placeholder while
 * loading and an error drawable when the load fails. Most variants pick a frame drawable with
 * loadImageFrame(withBorder). When the request finishes, whether it succeeds or fails, they apply
 * that frame as the background plus uniform kds_size_16 padding, if withBackground or withBorder
 * is set. Every listener returns false, so Glide still puts the loaded image or the error drawable
 * into the view. The variants differ in their error drawable, the padding they use, whether they
 * clear the background first and whether they center the image inside the view.
 */
package com.taltelin.design.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taltelin.design.GlideApp
import com.taltelin.design.R
import com.taltelin.design.util.SkeletonLoadingState

/**
 * Extension function on ImageView that allows a Spinner to load
 * during image load
 *
 * Optionally [withBackground] or [withBorder] for optional borders
 * around an image.
 */
fun ImageView.loadSpinner(
    uri: Any? = "",
    withBackground: Boolean = false,
    withBorder: Boolean = false
) {
    val errorDrawable =
        ContextCompat.getDrawable(context, R.drawable.image_view_error_placeholder)
    // withBorder alone decides which frame is used; withBackground only decides whether a frame is
    // applied. So (withBackground=true, withBorder=false) gives the plain frame and (false, true)
    // gives the bordered frame.
    val backgroundRes = loadImageFrame(withBorder)
    GlideApp.with(this.context)
        .load(uri)
        .placeholder(SkeletonLoadingState(context, this) as Drawable?)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // The frame and padding are set in both callbacks, so a failed load looks framed
                // the same way as a successful one.
                if (withBackground || withBorder) {
                    setBackgroundResource(backgroundRes) // set background frame
                    val padding = this@loadSpinner.resources.getDimensionPixelSize(R.dimen.kds_size_16)
                    setPadding(padding, padding, padding, padding)
                }
                // Returning false means the listener has not handled the event, so Glide goes on
                // to set the error drawable on the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (withBackground || withBorder) {
                    setBackgroundResource(backgroundRes) // set background frame
                    val padding = this@loadSpinner.resources.getDimensionPixelSize(R.dimen.kds_size_16)
                    setPadding(padding, padding, padding, padding)
                }
                // Returning false here lets Glide set the loaded drawable into the view itself.
                return false
            }
        })
        .error(errorDrawable)
        .into(this)
}

/**
 * Extension function on ImageView that loads the error placeholder
 *
 * Optionally [withBackground] or [withBorder] for optional borders
 * around the image.
 */
fun ImageView.loadSpinner(
    withBackground: Boolean = false,
    withBorder: Boolean = false
) {
    // This overload has no uri; it loads the shared error placeholder straight into the view, with
    // no skeleton placeholder and no listener.
    val backgroundRes = loadImageFrame(withBorder)
    val errorDrawable =
        ContextCompat.getDrawable(context, R.drawable.image_view_error_placeholder)
    GlideApp.with(this.context)
        .load(errorDrawable)
        .into(this)
    // With no listener to wait for, the frame and padding are applied as soon as the request is
    // started.
    if (withBackground || withBorder) {
        setBackgroundResource(backgroundRes) // set background frame
        val padding = resources.getDimensionPixelSize(R.dimen.kds_size_16)
        setPadding(padding, padding, padding, padding)
    }
}

/**
 * Extension function on ImageView that allows a drawable to load
 * during image load
 *
 * Optionally [withBackground] or [withBorder] for optional borders
 * around an image.
 */
fun ImageView.loadSpinner(
    uri: Any? = "",
    drawable: Drawable,
    withBackground: Boolean = false,
    withBorder: Boolean = false
) {
    // Delegates to loadImage, which uses the given drawable as the error image in place of the
    // shared placeholder.
    loadImage(this.context, this, uri, drawable, withBackground, withBorder)
}

/**
 * Extension function on ImageView that allows a drawable to load
 * during image load
 *
 * Optionally [withBackground] or [withBorder] for optional borders
 * around an image.
 */
fun ImageView.loadSpinner(
    uri: Any? = "",
    id: Int,
    withBackground: Boolean = false,
    withBorder: Boolean = false
) {
    // The resource id is turned into a drawable here; the result may be null and is passed to
    // loadImage as it is.
    val drawable = ContextCompat.getDrawable(this.context, id)
    loadImage(this.context, this, uri, drawable, withBackground, withBorder)
}

/**
 * Helper method to load image with provided drawable
 */
private fun loadImage(
    context: Context,
    view: ImageView,
    uri: Any? = "",
    drawable: Drawable?,
    withBackground: Boolean = false,
    withBorder: Boolean = false
) {
    // Works like the uri overload of loadSpinner, but it takes the context and view as arguments
    // and uses the caller's drawable for the error state.
    val backgroundRes = loadImageFrame(withBorder)

    GlideApp
        .with(context)
        .load(uri)
        .placeholder(SkeletonLoadingState(context, view) as Drawable?)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                if (withBackground || withBorder) {
                    view.setBackgroundResource(backgroundRes) // set background frame
                    val padding = view.resources.getDimensionPixelSize(R.dimen.kds_size_16)
                    view.setPadding(padding, padding, padding, padding)
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (withBackground || withBorder) {
                    view.setBackgroundResource(backgroundRes) // set background frame
                    val padding = view.resources.getDimensionPixelSize(R.dimen.kds_size_16)
                    view.setPadding(padding, padding, padding, padding)
                }
                return false
            }
        })
        .error(drawable)
        .into(view)
}

fun ImageView.loadSpinnerSmall(uri: Any? = "") {
    // The small variant clears the background to transparent and never applies a frame.
    this.setBackgroundColor(Color.TRANSPARENT)
    val errorDrawable =
        ContextCompat.getDrawable(context, R.drawable.image_view_error_placeholder)
    GlideApp
        .with(this.context)
        .load(uri)
        .placeholder(SkeletonLoadingState(context, this) as Drawable?)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Padding is added only after a successful load and uses the smaller kds_size_8; a
                // failed load leaves the padding unchanged.
                val padding = this@loadSpinnerSmall.resources.getDimensionPixelSize(R.dimen.kds_size_8)
                setPadding(padding, padding, padding, padding)
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
        .error(errorDrawable)
        .into(this)
}

/**
 * Extension function on ImageView that allows a spinner to load
 * during image load. This adds no padding to the image view
 */
fun ImageView.loadSpinnerNoPadding(
    uri: Any? = "",
    withBackground: Boolean = false,
    withBorder: Boolean = false
) {
    // Clears the background first; a frame is then applied only when withBackground or withBorder
    // is set, and padding is never changed.
    this.setBackgroundColor(Color.TRANSPARENT)
    val errorDrawable =
        ContextCompat.getDrawable(context, R.drawable.image_view_error_placeholder)
    // optionalCenterInside, applied further down this chain, fits the loaded image within the
    // view's bounds.
    val backgroundRes = loadImageFrame(withBorder)
    GlideApp
        .with(this.context)
        .load(uri)
        .placeholder(SkeletonLoadingState(context, this) as Drawable?)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                if (withBackground || withBorder) {
                    setBackgroundResource(backgroundRes) // set background frame
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (withBackground || withBorder) {
                    setBackgroundResource(backgroundRes) // set background frame
                }
                return false
            }
        })
        .optionalCenterInside()
        .error(errorDrawable)
        .into(this)
}

/**
 * These two resource ids are the only frames loadImageFrame can return: the plain frame when
 * withBorder is false and the bordered frame when it is true.
 */
private fun getImageBackgroundFrameNoBorder() = R.drawable.image_view_background_frame

private fun getImageBackgroundFrameBordered() = R.drawable.image_view_background_bordered_frame

/*
 * Decide which frame to load if image should or should not have a border
 */
private fun loadImageFrame(withBorder: Boolean) =
    if (withBorder) getImageBackgroundFrameBordered()
    else getImageBackgroundFrameNoBorder()
