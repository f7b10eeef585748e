/*
 * A ConstraintLayout that inflates kds_input_title into itself and shows a title, a helper text
 * and an underlined helper link with an icon, hiding each part whose text is blank. The three
 * String properties drive both text and visibility through their setters. The XML attributes and
 * the Int overloads both go through those setters, the overloads after resolving a string
 * resource. setEnabled dims every child to a disabled opacity and turns off link and icon clicks,
 * and restores them when enabled again.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taltelin.design.R
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.design.util.ResourceUtils

class KdsInputTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Filled in init from the kds_opacity_disabled dimen resource; its float is the alpha given to
     * all four children while disabled.
     */
    private val disabledOpacity = TypedValue()

    /**
     * Alpha restored on enable; nothing in this class changes it from 1f.
     */
    private var enabledOpacity = 1f
    /**
     * The "" initializer writes the backing field directly, so no setter runs and no view lookup
     * happens before the layout is inflated.
     */
    var inputTitle: String = ""
        set(value) {
            field = value
            // Blank input, including whitespace only, hides the whole cl_title container as GONE,
            // so it takes no layout space.
            if (value.isNotBlank()) findViewById<ConstraintLayout>(R.id.cl_title).visible()
            else findViewById<ConstraintLayout>(R.id.cl_title).gone()
            findViewById<TextView>(R.id.title_text_form_field).text = value
        }
    var helperText: String = ""
        set(value) {
            field = value
            if (value.isNotBlank()) findViewById<TextView>(R.id.context_text_form_field).visible()
            else findViewById<TextView>(R.id.context_text_form_field).gone()
            findViewById<TextView>(R.id.context_text_form_field).text = value
        }
    var helperLink: String = ""
        set(value) {
            field = value
            // On a blank value the previous link text is left in the TextView, hidden along with
            // the icon.
            if (value.isNotBlank()) {
                val spannableText = SpannableString(value)
                // The underline covers the whole string, from 0 to its length.
                spannableText.setSpan(UnderlineSpan(), 0, spannableText.length, 0)
                findViewById<TextView>(R.id.helper_text_link).text = spannableText
                findViewById<TextView>(R.id.helper_text_link).visible()
                findViewById<ImageView>(R.id.helper_text_icon).visible()
            } else {
                findViewById<TextView>(R.id.helper_text_link).gone()
                findViewById<ImageView>(R.id.helper_text_icon).gone()
            }
        }

    init {
        // Must run before the property assignments below, because every setter finds its child
        // views by id in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.kds_input_title, this, true)
        // Loaded before isEnabled is set, because setEnabled reads disabledOpacity.float.
        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)

        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsInputTitle,
            0, 0
        )
        // A missing attribute yields null, which becomes "" and so hides that part.
        inputTitle = ta.getString(R.styleable.KdsInputTitle_inputTitle).orEmpty()
        helperText = ta.getString(R.styleable.KdsInputTitle_helperText).orEmpty()
        helperLink = ta.getString(R.styleable.KdsInputTitle_helperLink).orEmpty()
        // Goes through the overridden setEnabled, so a disabled XML attribute also applies the
        // dimmed alpha at construction.
        this.isEnabled = ta.getBoolean(R.styleable.KdsInputTitle_android_enabled, true)
        ta.recycle()

    }

    /**
     * The value is a string resource id, resolved through ResourceUtils before the String setter
     * applies it.
     */
    fun setInputTitle(value: Int) {
        this.inputTitle = ResourceUtils.resolveStringResourceSafely(context, value)
    }


    fun setHelperText(value: Int) {
        this.helperText = ResourceUtils.resolveStringResourceSafely(context, value)
    }

    fun setHelperLink(value: Int) {
        this.helperLink = ResourceUtils.resolveStringResourceSafely(context, value)
    }

    /**
     * The same listener goes on both link and icon, so a tap on either one triggers it.
     */
    fun setOnHelperLinkClickListener(listener: OnClickListener){
        findViewById<TextView>(R.id.helper_text_link).setOnClickListener(listener)
        findViewById<ImageView>(R.id.helper_text_icon).setOnClickListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            findViewById<TextView>(R.id.helper_text_link).isClickable = false
            findViewById<ImageView>(R.id.helper_text_icon).isClickable = false
            findViewById<TextView>(R.id.title_text_form_field).alpha = disabledOpacity.float
            findViewById<ImageView>(R.id.helper_text_icon).alpha = disabledOpacity.float
            findViewById<TextView>(R.id.helper_text_link).alpha = disabledOpacity.float
            findViewById<TextView>(R.id.context_text_form_field).alpha = disabledOpacity.float
        } else {
            findViewById<TextView>(R.id.helper_text_link).isClickable = true
            findViewById<ImageView>(R.id.helper_text_icon).isClickable = true
            findViewById<TextView>(R.id.title_text_form_field).alpha = enabledOpacity
            findViewById<ImageView>(R.id.helper_text_icon).alpha = enabledOpacity
            findViewById<TextView>(R.id.helper_text_link).alpha = enabledOpacity
            findViewById<TextView>(R.id.context_text_form_field).alpha = enabledOpacity
        }
    }

    /**
     * Points the title's labelFor at another view id, so accessibility services use the title as
     * that view's label.
     */
    fun setTitleLabelFor(forId: Int) {
        findViewById<TextView>(R.id.title_text_form_field).labelFor = forId
    }
}
