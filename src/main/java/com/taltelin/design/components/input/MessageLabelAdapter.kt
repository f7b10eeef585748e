/*
 * Shows a list of validation messages as a RecyclerView, one KdsMessage view per message.
 * onCreateViewHolder builds each KdsMessage to fill the parent's width, wrap its content's height
 * and sit a small top margin below the row above. onBindViewHolder picks a position style from
 * where the item sits in the list and passes it with the message to ViewHolder.onBindView. That
 * method copies the label and link onto the view and configures it as an input-type message.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.R
import com.taltelin.design.components.KdsMessage
import com.taltelin.design.util.KdsMessagePosition
import com.taltelin.design.util.KdsMessageType

class MessageLabelAdapter(
    private val items: List<KdsGenericMultiValidationInput.ValidationMessage>,
    val context: Context
) : RecyclerView.Adapter<MessageLabelAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            KdsMessage(parent.context).apply {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The top margin comes from the kds_space_4 dimension in pixels, truncated to
                    // an int by toInt; the other three margins are zero.
                    setMargins(
                        0,
                        parent.resources.getDimension(R.dimen.kds_space_4).toInt(),
                        0,
                        0
                    )
                }
                layoutParams = lp
            }
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var kdsMessagePosition = KdsMessagePosition.DEFAULT
        // A single message keeps DEFAULT; with more than one, the first is TOP, the last is BOTTOM
        // and all others are BODY, so three items style as TOP, BODY, BOTTOM. The style is chosen
        // from holder.adapterPosition while the item is read by the position argument.
        if (items.size > 1) {
            kdsMessagePosition = when (holder.adapterPosition) {
                0 -> KdsMessagePosition.TOP
                items.size - 1 -> KdsMessagePosition.BOTTOM
                else -> KdsMessagePosition.BODY
            }
        }
        holder.onBindView(kdsMessagePosition, items[position])
    }

    inner class ViewHolder(itemView: KdsMessage) :
        RecyclerView.ViewHolder(itemView) {

        fun onBindView(
            position: KdsMessagePosition,
            message: KdsGenericMultiValidationInput.ValidationMessage
        ) {
            (itemView as? KdsMessage)?.apply {
                messageLabel = message.messageLabel
                // A null link is passed to the view as an empty string.
                messageLink = message.messageLink ?: ""

                configureMessage(
                    message.messageState,
                    KdsMessageType.INPUT,
                    position
                )
            }
        }
    }
}
