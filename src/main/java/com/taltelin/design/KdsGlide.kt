/*
 * Declares the app-level Glide module that Glide's annotation processor uses to generate its API.
 */
package com.taltelin.design

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class KdsGlide : AppGlideModule()
