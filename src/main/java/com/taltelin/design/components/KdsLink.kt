/*
 * Turns a range of a TextView's text into a clickable link with a medium sans-serif typeface and a
 * theme color chosen by LinkState. makeLink builds the Spannable and must run before disableLink,
 * because both rely on the lateinit span through setSpan. Taps go through the ClickableSpan to the
 * registered LinkClickListener unless the link is disabled. A disabled link also switches to a
 * faded color and disables the TextView.
 */
package com.taltelin.design.components

import android.graphics.Color
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute

class KdsLink(
    val view: TextView,
    str: String = "",
    startBound: Int = 0,
    endBound: Int = -1,
    linkState: LinkState = LinkState.DEFAULT
) {
    var str: String = str;
    val startBound: Int = startBound;
    /**
     * An endBound of -1 means the link runs to the end of the text; makeLink replaces it with the
     * text length.
     */
    var endBound: Int = endBound;
    val linkState: LinkState = linkState;
    private val opacity = TypedValue()
    private var linkDisabled = false;

    private lateinit var span: Spannable;
    private val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // The span stays attached when disabled, so this flag is what keeps taps from reaching
            // the listener.
            if (!linkDisabled) {
                listener?.onClick()
            }
        }

        // super is not called, so the text color comes from the ForegroundColorSpan, and only the
        // MESSAGE state gets an underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = linkState === LinkState.MESSAGE;
        }

    };
    private var defaultColor: Int = 0;
    private var impliedColor: Int = 0;
    private var inverseColor: Int = 0;
    private var linkColor: Int = 0;
    private val fullAlpha: Int = 255;
    private var defaultColorFaded: Int = 0;
    private var impliedColorFaded: Int = 0;
    private var inverseColorFaded: Int = 0;
    private var listener: LinkClickListener? = null;

    init {
        view.resources.getValue(R.dimen.kds_opacity_disabled, opacity, true)
        defaultColor = view.context.resolveColorAttribute(R.attr.inkAction)
        impliedColor = view.context.resolveColorAttribute(R.attr.inkDefault)
        inverseColor = view.context.resolveColorAttribute(R.attr.inkInverse)

        linkColor = defaultColor;
        // Each faded color takes the theme color with its alpha set to the disabled opacity times
        // 255, truncated; an opacity of 0.5 gives alpha 127.
        defaultColorFaded =
            ColorUtils.setAlphaComponent(
                view.context.resolveColorAttribute(R.attr.inkAction),
                (opacity.float * 255).toInt()
            )

        impliedColorFaded =
            ColorUtils.setAlphaComponent(
                view.context.resolveColorAttribute(R.attr.inkDefault),
                (opacity.float * 255).toInt()
            )

        inverseColorFaded =
            ColorUtils.setAlphaComponent(
                view.context.resolveColorAttribute(R.attr.inkInverse),
                (opacity.float * 255).toInt()
            )
    }


    enum class LinkState {
        DEFAULT, IMPLIED, INVERSE, MESSAGE
    }


    fun makeLink(): KdsLink {
        // An empty str means the view's current text is used. For example, str "Read terms" with
        // startBound 5 and endBound -1 links the range 5 to 10, which is "terms".
        if (str == "") {
            str = view.text.toString();
        }
        if (endBound == -1) {
            endBound = str.length;
        }
        span = Spannable.Factory.getInstance().newSpannable((str));
        span.setSpan(clickableSpan, startBound, endBound, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Lets accessibility services expose and activate the clickable span.
        ViewCompat.enableAccessibleClickableSpanSupport(view)

        span.setSpan(
            TypefaceSpan("sans-serif-medium"),
            startBound,
            endBound,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // IMPLIED and MESSAGE share the implied color, and DEFAULT uses the action color.
        linkColor =
            if (linkState === LinkState.INVERSE) inverseColor else if (linkState === LinkState.IMPLIED) impliedColor else if (linkState === LinkState.MESSAGE) impliedColor else defaultColor;

        setSpan();
        return this;
    }

    fun registerListener(listener: LinkClickListener): Unit {
        this.listener = listener;
    }

    interface LinkClickListener {
        fun onClick(): Unit;
    }

    fun disableLink(disabled: Boolean): Unit {
        this.linkDisabled = disabled;
        if (disabled) {
            this.linkColor =
                if (linkState === LinkState.INVERSE) inverseColorFaded else if (linkState === LinkState.IMPLIED) impliedColorFaded else if (linkState === LinkState.MESSAGE) impliedColorFaded else defaultColorFaded;
            view.isEnabled = false;

        } else {
            this.linkColor =
                if (linkState === LinkState.INVERSE) inverseColor else if (linkState === LinkState.IMPLIED) impliedColor else if (linkState === LinkState.MESSAGE) impliedColor else defaultColor;
            view.isEnabled = true;

        }
        setSpan();
    }

    private fun setSpan(): Unit {
        span.setSpan(
            ForegroundColorSpan(this.linkColor),
            this.startBound,
            this.endBound,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        view.text = span;
        // A transparent highlight hides the tint shown on tap, and LinkMovementMethod is needed
        // for taps to reach the ClickableSpan.
        view.highlightColor = Color.TRANSPARENT;
        view.movementMethod = LinkMovementMethod.getInstance();
    }
}
