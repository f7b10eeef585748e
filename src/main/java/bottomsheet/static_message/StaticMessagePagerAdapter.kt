/*
 * Supplies ViewPager pages built from StaticMessage items. instantiateItem inflates a data-bound
 * layout for each position, fills the image, title, description and an "n of m" counter, adds the
 * root view to the container and returns it as the page key. isViewFromObject compares against
 * that key and destroyItem removes it. Pages after the first get a description with a clickable
 * span that forwards taps to TextClickListener.
 */
package bottomsheet.static_message

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import bottomsheet.static_message.model.StaticMessage

import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.databinding.ItemStaticFeatureMessageBinding

class StaticMessagePagerAdapter(private val context: Context?, private val textClickListener: TextClickListener) :
    PagerAdapter() {
    /**
     * Holds only the binding of the most recently instantiated page, since each instantiateItem
     * call replaces it.
     */
    lateinit var itemBinding: ItemStaticFeatureMessageBinding
    /**
     * getCount and instantiateItem read this list directly, and position indexes into it.
     */
    var messageList = ArrayList<StaticMessage>()

    /**
     * instantiateItem returns the page's root view itself as the key, so equality with the view
     * identifies the page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = (view == `object`)

    override fun getCount(): Int = messageList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data = messageList[position]
        val inflater = LayoutInflater.from(container.context)
        itemBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_static_feature_message, container, false)

        itemBinding.image.setImageResource(data.imageSrc)
        itemBinding.title.text = data.title

        // Only the first page keeps plain text. Later pages need both the span and
        // LinkMovementMethod, because without the movement method the TextView does not dispatch
        // taps to the ClickableSpan.
        if (position == 0) {
            itemBinding.description.text = data.description
        } else {
            itemBinding.description.text = getClickableText(data.description)
            itemBinding.description.movementMethod = LinkMovementMethod.getInstance()
        }

        // For example, position 1 in a three-message list shows "2 of 3".
        itemBinding.pageCounter.text =
            String.format("%s of %s", position + 1, messageList.size)
        // With zero or one message, the counter is hidden.
        itemBinding.pageCounter.visibility =
            if (messageList.size <= 1) View.GONE else View.VISIBLE

        // The same root view is added here and later removed by destroyItem.
        container.addView(itemBinding.root)
        return itemBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * setSpan requires the description to be at least 120 characters long to accept the range
     * below.
     */
    private fun getClickableText(description: String): SpannableString {
        val spannableString = SpannableString(description)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                textClickListener.onClickText()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link is drawn without underline. Its colour is overridden only when a
                // context was given, otherwise the paint keeps whatever super set.
                ds.isUnderlineText = false
                context?.let {
                    ds.color = ContextCompat.getColor(it, R.color.pdp_link_color)
                }
            }
        }
        // The link covers a fixed character range of the description
        spannableString.setSpan(
            clickableSpan, 89,
            120,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    interface TextClickListener {
        fun onClickText()
    }
}
