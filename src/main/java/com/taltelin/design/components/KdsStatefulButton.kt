package com.taltelin.design.components

import androidx.databinding.BindingAdapter

/**
 * Lets layouts set kdsButtonText through the app:kdsButtonText data binding attribute.
 */
@BindingAdapter("app:kdsButtonText")
fun KdsStatefulButton.setButtonText(buttonText: String) {
    this.kdsButtonText = buttonText
}
