/*
 * A five-star rating widget that shows a value either as read-only (with half stars) or as
 * tappable stars, with an optional text label and review count. The constructor inflates the
 * layout, collects the star views and then applies XML attributes through property setters. Each
 * setter pushes its value into the child views. Setting mode or rate runs configureRates and
 * reloadText, which keep the stars, label, content descriptions and typeface consistent. Clicking
 * a star writes rate, which also triggers a spoken announcement, then invokes the stored callback.
 */
package com.taltelin.design.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltelin.design.R
import com.taltelin.design.extensions.getOpacity
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.util.AccessibilityUtil

class KdsRatingBar : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // These resource strings are the defaults; the matching XML attributes below override
        // them. They must be set before any setter that calls reloadText reads the lateinit
        // fields.
        ratingPoorText = resources.getString(R.string.rating_poor)
        ratingFairText = resources.getString(R.string.rating_fair)
        ratingGoodText = resources.getString(R.string.rating_good)
        ratingVeryGoodText = resources.getString(R.string.rating_very_good)
        ratingOutstandingText = resources.getString(R.string.rating_outstanding)
        ratingStepSize = 1F
        ratingList = listOf(
            findViewById(R.id.rate1),
            findViewById(R.id.rate2),
            findViewById(R.id.rate3),
            findViewById(R.id.rate4),
            findViewById(R.id.rate5)
        )

        // Inflation has to come before the findViewById calls below and before any property
        // setter, because every setter looks up child views.
        inflate(getContext(), R.layout.kds_rating_group, this)
        ratingList = listOf(
            findViewById(R.id.rate1),
            findViewById(R.id.rate2),
            findViewById(R.id.rate3),
            findViewById(R.id.rate4),
            findViewById(R.id.rate5)
        )
        mode.let {
            if(it == KdsRatingMode.INTERACTIVE) {
                setOnRateClickedListener(null)
            }
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KdsRatingBar, defStyleAttr, 0)

        // Setting mode first resizes the stars, installs or removes their click listeners and
        // fixes spacing. Its rate = rate step then redraws using the default rate, before the real
        // rate is applied.
        mode =  KdsRatingMode.fromInt(
            typedArray.getInt(R.styleable.KdsRatingBar_ratingMode, KdsRatingMode.READ_ONLY.mode)
        ) ?: KdsRatingMode.READ_ONLY

        // The rate setter redraws the stars and label. In interactive mode a fractional value is
        // rounded up to a whole star.
        rate = typedArray.getFloat(R.styleable.KdsRatingBar_rate, 0f)
        descriptiveMode = typedArray.getBoolean(R.styleable.KdsRatingBar_descriptiveMode, false)
        ratingPoorText =
            typedArray.getString(R.styleable.KdsRatingBar_ratingPoorText) ?: ratingPoorText
        ratingFairText =
            typedArray.getString(R.styleable.KdsRatingBar_ratingFairText) ?: ratingFairText
        ratingGoodText =
            typedArray.getString(R.styleable.KdsRatingBar_ratingGoodText) ?: ratingGoodText
        ratingVeryGoodText =
            typedArray.getString(R.styleable.KdsRatingBar_ratingVeryGoodText) ?: ratingVeryGoodText
        ratingOutstandingText =
            typedArray.getString(R.styleable.KdsRatingBar_ratingOutstandingText)
                ?: ratingOutstandingText
        // This must be set before numberOfReviews, because that setter's reloadText builds the
        // read-only content description, which only adds the review text when this flag is already
        // true.
        shouldShowNumberOfReviews = typedArray.getBoolean(R.styleable.KdsRatingBar_shouldShowNumberOfReviews, false)
        numberOfReviews = typedArray.getInt(R.styleable.KdsRatingBar_numberOfReviews, 0)
        // Any non-zero componentSize attribute value selects COMPACT; only 0 or an absent
        // attribute gives STANDARD.
        if(typedArray.getInt(R.styleable.KdsRatingBar_componentSize, 0) != 0) {
            componentSize = ComponentSize.COMPACT
        } else {
            componentSize = ComponentSize.STANDARD
        }
        // Applying this setter also hides the review count from accessibility until
        // setOnTotalReviewsClickedListener makes it important again.
        numberOfReviewsLinkable = typedArray.getBoolean(R.styleable.KdsRatingBar_numberOfReviewsLinkable, true)

        typedArray.recycle()
    }

    /**
     * Disabling fades the whole bar to the design-system disabled opacity and stops every star
     * from taking clicks or focus as enabled. Enabling restores full opacity.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = when (enabled) {
            false -> getOpacity(context, R.dimen.kds_opacity_disabled)
            true -> 1.0f
        }
        for (ratingItem in ratingList) {
            ratingItem.isClickable = enabled
            ratingItem.isEnabled = enabled
        }
        isClickable = enabled
    }
    /**
     * Both typefaces are built once from the companion font names; reloadText picks one by mode.
     */
    private val readyOnlyTypeface: Typeface = Typeface.create(READ_ONLY_FONT_FAMILY, Typeface.NORMAL)
    private val interactiveTypeface: Typeface = Typeface.create(INTERACTIVE_FONT_FAMILY, Typeface.NORMAL)
    
    /**
     * Receives the 1-based star number and the resulting rate after a star is tapped.
     */
    var clickCallback: ((index:Int, rating:Float) -> Unit)? = null

    lateinit var ratingPoorText: String
    lateinit var ratingFairText: String
    lateinit var ratingGoodText: String
    lateinit var ratingVeryGoodText: String
    lateinit var ratingOutstandingText: String

    /**
     * Star count used as the upper bound when clearing stars and in the "out of" wording.
     */
    private var ratingSize: Int = 5

    /**
     * Sets the KDS rating bar widget mode
     * Use one of `KdsRatingMode` which can be either `READ_ONLY` or
     * `INTERACTIVE`.
     *
     * @param value (READ_ONLY by default)
     */
    var mode: KdsRatingMode = KdsRatingMode.READ_ONLY
        set(value) {
            field = value
            configureKdsRatingMode()
            configureSpacing()
            rate = rate
        }

    /**
     * Current rating shown by the widget
     *
     * @param value (0 by default)
     */
    var rate: Float = 0f
        set(value) {
            field = value
            configureRates()
            reloadText()
        }

    private var ratingStepSize: Float = 0f

    /**
     * This is true only for the duration of a star click's rate assignment, so that reloadText
     * announces only changes made by the user.
     */
    private var announceRate = false

    /**
     * The star items shown by the widget
     */
    var ratingList: List<KdsRatingSingle> = emptyList()
        private set

    var componentSize: ComponentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            configureKdsRatingMode()
            configureSpacing()
        }
    /**
     * Number of reviews shown next to the rating
     */
    var numberOfReviews: Int = 0
        set(value) {
            field = value
            // The label is formatted from a string resource, while the content description is a
            // fixed English phrase.
            findViewById<TextView>(R.id.tv_number_of_reviews).text =
                resources.getString(
                    R.string.rating_review_format,
                    field
                )
            findViewById<TextView>(R.id.tv_number_of_reviews).contentDescription =
                "Total reviews of $field"
            reloadText()
        }

    var numberOfReviewsLinkable: Boolean = true
        set(value) {
            field = value
            // Linkable counts use the action ink color and otherwise use the default ink color.
            findViewById<TextView>(R.id.tv_number_of_reviews).setTextColor(
                resolveColorAttribute(
                    context,
                    if (field) R.attr.inkAction else R.attr.inkDefault
                )
            )
            findViewById<TextView>(R.id.tv_number_of_reviews).importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

    fun removeOnRateClickedListener() {
        // This clears the callback that star listeners installed by configureKdsRatingMode invoke.
        clickCallback = null
    }

    private fun reloadText() {
        val descriptiveText = findViewById<TextView>(R.id.tv_rate_describe)
        // Read-only shows the number itself, e.g. 3.5 becomes "3.5". Interactive maps rate to a
        // word: 0 or 1 gives the poor text, 2 fair, 3 good, 4 very good and 5 outstanding. Values
        // above 5 fall back to the number.
        val descText = if (mode == KdsRatingMode.READ_ONLY) {
            rate.toString()
        } else if (mode == KdsRatingMode.INTERACTIVE && rate <= 1) {
            ratingPoorText
        } else if (mode == KdsRatingMode.INTERACTIVE && rate <= 2) {
            ratingFairText
        } else if (mode == KdsRatingMode.INTERACTIVE && rate <= 3) {
            ratingGoodText
        } else if (mode == KdsRatingMode.INTERACTIVE && rate <= 4) {
            ratingVeryGoodText
        } else if (mode == KdsRatingMode.INTERACTIVE && rate <= 5) {
            ratingOutstandingText
        } else {
            rate.toString()
        }
        if (mode != KdsRatingMode.INTERACTIVE) {
            // Read-only passes an empty description part and may append the review total.
            // Interactive includes the word label, e.g. rate 4 gives "4.0 out of 5" plus the very
            // good text.
            contentDescription = resources.getString( R.string.rating_current_rating, "$rate out of $ratingSize", "") + if (shouldShowNumberOfReviews) "Total reviews of ${numberOfReviews}" else ""
        } else {
            contentDescription = resources.getString(
                R.string.rating_current_rating,
                "$rate out of $ratingSize",
                descText
            )
        }
        findViewById<TextView>(R.id.tv_rate_describe).typeface =
            if (mode == KdsRatingMode.READ_ONLY) {
                readyOnlyTypeface
            }
            else  {
                interactiveTypeface
            }
        descriptiveText.text = descText

        // The full content description is announced when the user taps a star while in touch
        // mode.
        if (announceRate && isInTouchMode) {
            AccessibilityUtil.announcementNow(context, contentDescription.toString())
        }
    }

    private fun setRatingStepSize(value: Float) {
        // Only values strictly between 0 and 1 give half steps: 0.3 gives 0.5, while 0, 1.5 or
        // negative values give 1.
        ratingStepSize = if (value > 0 && value < 1f) 0.5f else 1f
    }

    var descriptiveMode = false
        set(value) {
            field = value
            val descriptiveText = findViewById<TextView>(R.id.tv_rate_describe)
            descriptiveText.visibility = if (field) View.VISIBLE else View.GONE
        }

    var shouldShowNumberOfReviews = false
        set(value) {
            field = value
            val numberOfReviews = findViewById<TextView>(R.id.tv_number_of_reviews)
            numberOfReviews.visibility = if (field) View.VISIBLE else View.GONE
        }

    /**
     * <p>Configure the spacing based on component size
     * and widget mode</p>
     */
    private fun configureSpacing() {
        val resources = resources
        // Compact read-only bars get the smaller gap. Standard size or interactive mode gets the
        // larger one.
        val standardRightMargin = if (componentSize == ComponentSize.STANDARD || mode == KdsRatingMode.INTERACTIVE) {
            resources.getDimensionPixelSize(R.dimen.kds_space_8)
        } else {
            resources.getDimensionPixelSize(R.dimen.kds_space_4)
        }

        // The first setPadding argument is the left padding, so this spaces the label from the
        // stars and keeps the other three paddings.
        findViewById<TextView>(R.id.tv_rate_describe).setPadding(
            standardRightMargin,
            findViewById<TextView>(R.id.tv_rate_describe).paddingTop,
            findViewById<TextView>(R.id.tv_rate_describe).paddingRight,
            findViewById<TextView>(R.id.tv_rate_describe).paddingBottom
        )
        findViewById<TextView>(R.id.tv_number_of_reviews).setPadding(
            standardRightMargin,
            findViewById<TextView>(R.id.tv_number_of_reviews).paddingTop,
            findViewById<TextView>(R.id.tv_number_of_reviews).paddingRight,
            findViewById<TextView>(R.id.tv_number_of_reviews).paddingBottom
        )
    }

    /**
     * <p>Make the rating list images size accordingly with
     * widget mode and widget size. </p>
     */
    private fun configureKdsRatingMode() {
        // Interactive stars use the largest touch-friendly size regardless of componentSize.
        // Read-only stars are 16 when compact and 24 otherwise.
        val desiredSize = if (mode == KdsRatingMode.INTERACTIVE) {
            resources.getDimensionPixelSize(R.dimen.kds_size_40)
        } else {
            if (componentSize == ComponentSize.COMPACT) {
                resources.getDimensionPixelOffset(R.dimen.kds_size_16)
            } else {
                resources.getDimensionPixelOffset(R.dimen.kds_size_24)
            }
        }
        ratingList.forEachIndexed { index, image ->
            if (mode == KdsRatingMode.INTERACTIVE) {
                // Tapping the third star (index 2) sets rate to 3, announces it, then calls the
                // callback with (3, 3.0).
                image.setOnClickListener {
                    announceRate = true
                    rate = index + 1F
                    announceRate = false
                    clickCallback?.invoke(index+1, rate)
                }
                image.isClickable = true
            } else {
                image.setOnClickListener(null)
                image.isClickable = false
            }
            image.mode = mode
            configureSize(image, desiredSize)
        }
    }

    private fun configureSize(ratingItem: KdsRatingSingle, size: Int) {
        // This mutates the existing params and reassigns them so the view requests a new layout;
        // it relies on the inflated stars already having layout params.
        val params = ratingItem.layoutParams
        params.width = size
        params.height = size

        ratingItem.layoutParams = params
    }

    private fun configureRates() {
        // Trace for 3.5 in read-only mode: fullActivation is 2, so stars 0 to 2 fill, and remain
        // is 3, so stars 3 and 4 clear. Star 3 is then set to a half. For rate 0, fullActivation
        // is -1, so nothing fills and remain is -1, which clears every star; getOrNull skips
        // out-of-range indexes.
        val fullActivation = (rate - 1).toInt()
        val remainderActivation: Float = rate % 1
        // Interactive mode accepts only whole stars: 2.4 becomes 3. The recursive setter redraws,
        // so this pass stops here.
        if (remainderActivation != 0F && mode == KdsRatingMode.INTERACTIVE) {
            rate = rate - remainderActivation + 1f
            return
        }
        for (i in 0..fullActivation) {
            ratingList.getOrNull(i)?.rate = 1f
            ratingList.getOrNull(i)?.contentDescription = setStarContentDescription(i,1f)
        }
        // Float-to-int truncates toward zero, so 0.5 gives fullActivation 0 and briefly fills star
        // 0. Subtracting 1 when rate is below 1 makes remain 0, so star 0 is cleared and then set
        // to a half.
        val remain = (if (rate < 1) fullActivation - 1 else fullActivation) + 1
        for (i in remain..ratingSize) {
            ratingList.getOrNull(i)?.rate = 0f
            ratingList.getOrNull(i)?.contentDescription = setStarContentDescription(i,0f)
        }
        if (remainderActivation != 0F && mode == KdsRatingMode.READ_ONLY) {
            ratingList.getOrNull(remain)?.rate = 0.5F
            ratingList.getOrNull(remain)?.contentDescription = setStarContentDescription(remain,0.5F)
        }
    }

    private fun setStarContentDescription(position: Int, rating: Float) : CharSequence {
        // Read-only stars get no per-star description, so the bar's own description is the only
        // one read.
        if(mode == KdsRatingMode.READ_ONLY){
            return ""
        }
        return when(position){
            0 -> resources.getString(
                R.string.rating_single_content_description,
                "First",
                rating)
            1 -> resources.getString(
                R.string.rating_single_content_description,
                "Second",
                rating)
            2 -> resources.getString(
                R.string.rating_single_content_description,
                "Third",
                rating)
            3 -> resources.getString(
                R.string.rating_single_content_description,
                "Forth",
                rating)
            4 -> resources.getString(
                R.string.rating_single_content_description,
                "Fifth",
                rating)
            else -> "Out of 5 stars"
        }
    }

    /**
     * Set the callback when user clicks on
     * mutable widget item
     */
    fun setOnRateClickedListener(clickedCallback:((index:Int, rating:Float) -> Unit)?) {
        // In read-only mode the callback is only stored. configureKdsRatingMode wires it to the
        // stars when mode later becomes interactive.
        this.clickCallback = clickedCallback
        if (mode == KdsRatingMode.INTERACTIVE) {
            ratingList.forEachIndexed { index, image ->
                image.setOnClickListener {
                    announceRate = true
                    rate = index + 1F
                    announceRate = false
                    clickedCallback?.invoke(index+1, rate)
                }
            }
        }
    }

    /**
     * Set callback when click on numbers
     * of reviews
     */
    fun setOnTotalReviewsClickedListener(callback: ((index: Int) -> Unit)?) {
        // In read-only mode, a tap anywhere on the bar is forwarded to the review count, so the
        // whole widget acts as the link.
        setOnClickListener {
            if (mode == KdsRatingMode.READ_ONLY) {
                findViewById<TextView>(R.id.tv_number_of_reviews).performClick()
            }
        }
        findViewById<TextView>(R.id.tv_number_of_reviews).importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_YES
        findViewById<TextView>(R.id.tv_number_of_reviews).setOnClickListener {
            // The callback receives the current review total, not a star index.
            callback?.invoke(numberOfReviews)
        }
    }

    /**
     * Returns the label exactly as last set by reloadText, a number in read-only mode or a word in
     * interactive mode.
     */
    fun getDisplayText(): String {
        return findViewById<TextView>(R.id.tv_rate_describe).text.toString()
    }
    fun getDisplayNumOfReviews(): String {
        return findViewById<TextView>(R.id.tv_number_of_reviews).text.toString()
    }

    companion object {
        /**
         * Both modes currently resolve to the same font family, so the typeface switch in
         * reloadText has no visible effect.
         */
        const val INTERACTIVE_FONT_FAMILY = "sans-serif-medium"
        const val READ_ONLY_FONT_FAMILY = "sans-serif-medium"
    }
}
