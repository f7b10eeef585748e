/*
 * Holds one pager page's content: a drawable resource id, a title and a description.
 */
package bottomsheet.static_message.model

import androidx.annotation.DrawableRes

data class StaticMessage(
    @DrawableRes val imageSrc: Int,
    val title: String,
    val description: String
)
