/*
 * A search field built on ConstraintLayout: it inflates a layout holding a title, an AppCompat
 * SearchView and a scan icon, then reads styled attributes to set the title, hint, length limit,
 * size, icon, enabled state and transparency. Most properties and setters look up the inner
 * SearchView or its text field by id on every call and forward to it. Focus changes on the query
 * text go through one composite listener, which holds the component's own listener and any that
 * callers add. The component's listener swaps the background and hides or shows the scan icon.
 * Disabling pushes the enabled flag through the whole SearchView tree and dims the field and
 * title.
 */
package com.taltelin.design.components.input

import android.app.SearchableInfo
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.cursoradapter.widget.CursorAdapter
import com.taltelin.design.R
import com.taltelin.design.components.ComponentSize
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible
import com.taltelin.design.listeners.CompositeOnFocusChangeListener
import com.taltelin.design.util.ResourceUtils

class KdsSearchInput : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs the property initializers before this body, so compositeListener,
     * listenerForSearch and disabledOpacity already exist when the body uses them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.kds_search_input, this, true)

        findViewById<ImageView>(R.id.iv_scan)
            .setImageDrawable(getDrawableWithColorInkAction(context, R.drawable.kds_icons_barcode))
        findViewById<SearchView>(R.id.search_field).findViewById<ImageView>(R.id.search_close_btn)
            .setImageDrawable(getDrawableWithColorInkAction(context, R.drawable.kds_icons_close))

        // The component's own focus listener is added to the composite here, and the composite is
        // the only listener set on the SearchView, so callers add theirs through
        // setOnQueryTextFocusChangeListener.
        compositeListener.registerListener(listenerForSearch)
        findViewById<SearchView>(R.id.search_field)
            .setOnQueryTextFocusChangeListener(compositeListener)

        // This must run before isEnabled is set below, because setEnabled reads
        // disabledOpacity.float to dim the views.
        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)

        // Both default style arguments are 0 here, and the array must be recycled after the last
        // read.
        val titleAttr: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.KdsSearchInput, 0, 0)
        inputTitle = titleAttr.getString(R.styleable.KdsSearchInput_inputTitle).orEmpty()
        isEnabled = titleAttr.getBoolean(R.styleable.KdsSearchInput_android_enabled, true)
        queryHint =
            titleAttr.getString(R.styleable.KdsSearchInput_android_queryHint).orEmpty()
        // This replaces any filters already on the text field with one length limit, which
        // defaults to 250 characters.
        findViewById<SearchView>(R.id.search_field)
            .findViewById<TextView>(R.id.search_src_text).filters = arrayOf(
                InputFilter.LengthFilter(
                    titleAttr.getInt(R.styleable.KdsSearchInput_android_maxLength, 250)
                )
            )
        showTitle(titleAttr.getBoolean(R.styleable.KdsSearchInput_titleVisibility, false))
        // Any non-zero value selects COMPACT (for example 1 or 2). Zero skips the setter, so the
        // height from the layout file stays.
        if (titleAttr.getInt(R.styleable.KdsSearchInput_componentSize, 0) != 0) {
            componentSize = ComponentSize.COMPACT
        }
        showIcon = titleAttr.getBoolean(R.styleable.KdsSearchInput_showIcon, true)
        // A blank or missing description is ignored, which leaves the root view's existing
        // description in place.
        if (!titleAttr.getString(R.styleable.KdsSearchInput_android_contentDescription)
                .isNullOrBlank()
        ) {
            contentDescription = titleAttr.getString(
                R.styleable.KdsSearchInput_android_contentDescription
            )
        }

        // The default is transparent. This also sets the first background from the current focus.
        setTransparent(titleAttr.getBoolean(R.styleable.KdsSearchInput_isTransparent, true))
        // The empty listener makes the root clickable, so taps on it are consumed and do not reach
        // views behind it.
        findViewById<ConstraintLayout>(R.id.searchInput_root_view).setOnClickListener {}

        titleAttr.recycle()
    }

    /**
     * The getter always reads the SearchView, so the backing field only mirrors the last value
     * written.
     */
    var suggestionsAdapter: CursorAdapter? = null
        get() = findViewById<SearchView>(R.id.search_field).suggestionsAdapter
        set(value) {
            field = value
            findViewById<SearchView>(R.id.search_field).suggestionsAdapter = value
        }

    private var compositeListener = CompositeOnFocusChangeListener()

    /**
     * The icon is always hidden first and comes back only when the query is blank, focus is lost
     * and showIcon is true. For example, leaving the field with "abc" typed keeps the icon hidden.
     */
    private val listenerForSearch = OnFocusChangeListener { _: View, hasFocus: Boolean ->
        findViewById<ImageView>(R.id.iv_scan).gone()
        updateBackground(hasFocus)
        val query = findViewById<SearchView>(R.id.search_field).query
        if (query.isBlank() && !hasFocus && showIcon) {
            findViewById<ImageView>(R.id.iv_scan).visible()
        }
    }

    /**
     * This is filled in the constructor from a dimension resource and read as a float alpha in
     * setEnabled.
     */
    private val disabledOpacity = TypedValue()
    private val enabledOpacity = 1f

    /**
     * This chooses between the plain background drawables and the surface ones in
     * updateBackground.
     */
    private var isTransparent = true

    var inputTitle: String = ""
        set(value) {
            field = value
            val searchInputTitle = findViewById<TextView>(R.id.title_text_search)
            searchInputTitle.text = value
        }

    fun setInputTitle(@StringRes resId: Int) {
        inputTitle = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * The getter returns the live SearchView text. The setter passes submit as false, so assigning
     * a query never submits it.
     */
    var query: CharSequence = ""
        get() = findViewById<SearchView>(R.id.search_field).query
        set(query) {
            field = query
            findViewById<SearchView>(R.id.search_field).setQuery(query, false)
        }

    var queryRefinementEnabled: Boolean = true
        get() = findViewById<SearchView>(R.id.search_field).isQueryRefinementEnabled
        set(value) {
            field = value
            findViewById<SearchView>(R.id.search_field)
                .isQueryRefinementEnabled = value
        }

    /**
     * Only COMPACT uses the compact height. Every other size uses the standard height.
     */
    var componentSize: ComponentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            val standardHeight =
                resources.getDimension(R.dimen.kds_size_control_field_standard_height)
                    .toInt()
            val layoutParams =
                findViewById<ConstraintLayout>(R.id.search_cl).layoutParams
            layoutParams.height =
                when (value) {
                    ComponentSize.COMPACT ->
                        resources
                        .getDimension(R.dimen.kds_size_control_field_compact_height)
                        .toInt()
                    else ->
                        standardHeight
                }
            // The params are assigned back so the view picks up the new height and lays itself out
            // again.
            findViewById<ConstraintLayout>(R.id.search_cl).layoutParams = layoutParams
        }

    var showIcon: Boolean = true
        set(value) {
            field = value
            // This sets visibility directly. The focus listener can later hide or show the icon
            // again regardless of this call.
            findViewById<ImageView>(R.id.iv_scan)
                .visibility = if (value) View.VISIBLE else View.GONE
        }

    // Tints the drawable with the theme's inkAction color.
    private fun getDrawableWithColorInkAction(context: Context, drawableRes: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        if (drawable != null) {
            DrawableCompat.wrap(drawable)
            val color = context.resolveColorAttribute(R.attr.inkAction)
            // The drawable is mutated before tinting so that other users of the same resource keep
            // their colour. Devices below API 21 use an SRC_IN colour filter instead of a tint.
            if (Build.VERSION.SDK_INT >= 21) {
                drawable.mutate()
                DrawableCompat.setTint(drawable, color)
            } else {
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
        return drawable
    }

    /**
     * The background is refreshed right away, using whether this view currently has focus.
     */
    private fun setTransparent(value: Boolean) {
        isTransparent = value
        updateBackground(this.hasFocus())
    }

    fun showTitle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<TextView>(R.id.title_text_search).visible()
        } else {
            findViewById<TextView>(R.id.title_text_search).gone()
        }
    }

    fun setOnScanClickListener(listener: OnClickListener) {
        findViewById<ImageView>(R.id.iv_scan).setOnClickListener(listener)
    }

    /**
     * Unlike the query property, this lets the caller submit the query.
     */
    fun setQuery(query: CharSequence, submit: Boolean) =
        findViewById<SearchView>(R.id.search_field).setQuery(query, submit)

    fun setOnCloseListener(listener: SearchView.OnCloseListener) =
        findViewById<SearchView>(R.id.search_field).setOnCloseListener(listener)

    /**
     * Each call adds another listener to the composite and does not replace earlier ones, so the
     * component's own listener keeps running.
     */
    fun setOnQueryTextFocusChangeListener(listener: OnFocusChangeListener) {
        compositeListener.registerListener(listener)
    }

    fun setOnQueryTextListener(listener: SearchView.OnQueryTextListener) =
        findViewById<SearchView>(R.id.search_field).setOnQueryTextListener(listener)

    /**
     * This targets the inner text field. Each call replaces the editor-action listener that the
     * other overload set.
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        findViewById<SearchView>(R.id.search_field)
            .findViewById<TextView>(R.id.search_src_text)
            .setOnEditorActionListener(listener)
    }

    /**
     * The Kotlin lambda is wrapped in a TextView.OnEditorActionListener, and its return value is
     * passed straight through.
     */
    fun setOnEditorActionListener(listener: (TextView, Int, KeyEvent?) -> Boolean) {
        findViewById<SearchView>(R.id.search_field)
            .findViewById<TextView>(R.id.search_src_text)
            .setOnEditorActionListener(
                TextView.OnEditorActionListener { textView, actionId, keyEvent ->
                    listener(
                        textView,
                        actionId,
                        keyEvent
                    )
                }
            )
    }

    fun setOnSuggestionListener(listener: SearchView.OnSuggestionListener) =
        findViewById<SearchView>(R.id.search_field).setOnSuggestionListener(listener)

    fun setSearchableInfo(searchable: SearchableInfo) =
        findViewById<SearchView>(R.id.search_field).setSearchableInfo(searchable)

    fun setSubmitButtonEnabled(enabled: Boolean) =
        findViewById<SearchView>(R.id.search_field)
            .setSubmitButtonEnabled(enabled)

    fun setQueryHint(@StringRes resId: Int) {
        queryHint = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    var queryHint: String = ""
        set(queryHint) {
            field = queryHint
            findViewById<SearchView>(R.id.search_field).queryHint = queryHint
        }

    /**
     * Both branches touch the same views. The disabled branch applies disabledOpacity and turns
     * off focus and clicks on the SearchView and the scan icon. The enabled branch restores them
     * with an alpha of 1.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            enableSearchView(findViewById<SearchView>(R.id.search_field), false)
            findViewById<ConstraintLayout>(R.id.search_cl).alpha = disabledOpacity.float
            findViewById<SearchView>(R.id.search_field).isFocusable = false
            findViewById<SearchView>(R.id.search_field).isClickable = false
            findViewById<ImageView>(R.id.iv_scan).isFocusable = false
            findViewById<ImageView>(R.id.iv_scan).isClickable = false
            findViewById<ConstraintLayout>(R.id.searchInput_root_view).isEnabled = false
            findViewById<TextView>(R.id.title_text_search).isEnabled = false
            findViewById<TextView>(R.id.title_text_search).alpha = disabledOpacity.float
        } else {
            enableSearchView(findViewById<SearchView>(R.id.search_field), true)
            findViewById<ConstraintLayout>(R.id.search_cl).alpha = enabledOpacity
            findViewById<ImageView>(R.id.iv_scan).isFocusable = true
            findViewById<ConstraintLayout>(R.id.searchInput_root_view).isEnabled = true
            findViewById<ImageView>(R.id.iv_scan).isClickable = true
            findViewById<SearchView>(R.id.search_field).isFocusable = true
            findViewById<SearchView>(R.id.search_field).isClickable = true
            findViewById<TextView>(R.id.title_text_search).isEnabled = true
            findViewById<TextView>(R.id.title_text_search).alpha = enabledOpacity
        }
    }

    // Applies the description to the root view, which may not exist yet during construction.
    override fun setContentDescription(contentDescription: CharSequence?) {
        findViewById<ConstraintLayout>(R.id.searchInput_root_view)
            ?.setContentDescription(contentDescription)
    }

    /**
     * The method recurses through every descendant, so the text field and buttons inside the
     * SearchView are also enabled or disabled, not just the outer view.
     */
    private fun enableSearchView(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                enableSearchView(child, enabled)
            }
        }
    }

    /**
     * Four backgrounds come from transparency and focus. For example, transparent and unfocused
     * falls to the else branch and gives kds_et_background, while opaque and focused gives the
     * focused-with-surface drawable.
     */
    private fun updateBackground(hasFocus: Boolean) {
        findViewById<ConstraintLayout>(R.id.search_cl).background = when {
            isTransparent && hasFocus -> {
                getDrawable(R.drawable.kds_et_background_focused)
            }
            !isTransparent && hasFocus -> {
                getDrawable(R.drawable.kds_et_background_focused_with_surface)
            }
            !isTransparent && !hasFocus -> {
                getDrawable(R.drawable.kds_et_background_with_surface)
            }
            else -> {
                getDrawable(R.drawable.kds_et_background)
            }
        }
    }
}
