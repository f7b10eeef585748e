package com.taltelin.design.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

/**
 * Extension function on a View, secondarily overloaded function to help with converting a ColorStateList
 *
 * @param resId the ID for the resource
 * @return a ColorStateList, as from the for functions
 *
 */
fun View.getColorStateListAsValue(resId: Int): ColorStateList {
  // The resulting list holds one color for every state; an unknown resId throws
  // Resources.NotFoundException.
  return ColorStateList.valueOf(resId.let { ContextCompat.getColor(context, it) })
}

/**
 * Extension function on a View, overloaded function to help with convert a color
 *
 * @param resId the ID for the resource
 * @return a single color Int
 *
 */
fun View.getColor(resId: Int): Int {
  return resId.let { ContextCompat.getColor(context, it) }
}

/**
 * Extension function on a View for Drawables
 *
 * @param resId the ID for the resource
 * @return a Resource
 *
 */
fun View.getDrawable(resId: Int?): Drawable? {
  // A null resId returns null without any resource lookup.
  return resId?.let { ContextCompat.getDrawable(context, it) }
}

/** getDrawable in the form its callers use: getDrawable(context = view, id = res). */
fun getDrawable(context: View, id: Int): Drawable? = context.getDrawable(id)

/**
 * Extension function on a View for visibility
 *
 * @param condition expects a Boolean input to set the view to visible or gone
 *
 */
@Deprecated("Set the value of the Android KTX View.isVisible extension property")
fun View.visibleIf(condition: Boolean) {
  if (condition) visible() else gone()
}

/**
 * Extension function on a View for setting Content Description
 *
 * @param res String resource
 * @param args String(s) that are formatted from the resource. This acts as overloading
 */
fun View.setContentDescription(@StringRes res: Int, vararg args: String) {
  // Each string fills one format placeholder, in the order given.
  contentDescription = context.getString(res, *args)
}

/**
 * Extension function on a View for setting Content Description
 *
 * @param res String resource
 * @param args String resource(s) whose values are formatted into the resource. This acts as overloading
 */
fun View.setContentDescription(@StringRes res: Int, vararg args: Int) {
  contentDescription = context.getString(res, *args.map { context.getString(it) }.toTypedArray())
}

/**
 * Extension function on a ViewGroup for inflating a view and returning that view
 *
 * @param layoutRes the layout resource to inflate
 * @param attachToRoot boolean defaults to false
 */

@JvmOverloads
@Suppress("SameParameterValue") fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
  // Passing this as the parent lets the inflated root get LayoutParams from this ViewGroup even
  // when not attached. With attachToRoot true, the returned view is this ViewGroup, not the
  // inflated layout.
  return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Extension function on an Android Group Object that iterates through the list of referenced view
 * ids and set them all to visible
 */
fun Group.setGroupVisible() {
  for (id in referencedIds) {
    // Ids are resolved from the root view, so the first match anywhere in the hierarchy wins. An
    // id that is not found there throws a NullPointerException.
    rootView.findViewById<View>(id).visible()
  }
}

/**
 * Extension function on an Android Group Object that iterates through the list of referenced view
 * ids and set them all to invisible
 */
fun Group.setGroupInvisible() {
  for (id in referencedIds) {
    rootView.findViewById<View>(id).invisible()
  }
}

/**
 * Extension function on an Android Group Object that iterates through the list of referenced view
 * ids and set them all to gone
 */
fun Group.setGroupGone() {
  for (id in referencedIds) {
    rootView.findViewById<View>(id).gone()
  }
}

/**
 * Extension function on an Android Group Object that iterates through the list of referenced view
 * ids and set their text color to the ColorStateList provided
 */
fun Group.setTextColor(color: ColorStateList) {
  for (id in referencedIds) {
    // Referenced views that are not TextViews are skipped without error.
    val view = rootView.findViewById<View>(id)
    (view as? TextView)?.setTextColor(color)
  }
}

/**
 * Extension function to apply visible state to View
 */
fun View.visible() {
  visibility = View.VISIBLE
}

/**
 * Extension function to apply invisible state to View
 */
fun View.invisible() {
  visibility = View.INVISIBLE
}

/**
 * Extension function to apply gone state to View
 */
fun View.gone() {
  visibility = View.GONE
}

/** visible, invisible and gone in the form their callers use: gone(view). */
@JvmName("visibleOf")
fun visible(view: View) = view.visible()

@JvmName("invisibleOf")
fun invisible(view: View) = view.invisible()

@JvmName("goneOf")
fun gone(view: View) = view.gone()
