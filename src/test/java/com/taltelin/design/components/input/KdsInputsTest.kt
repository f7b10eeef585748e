package com.taltelin.design.components.input

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import com.taltelin.design.components.KdsDatePickerDialogFragment
import com.taltelin.design.components.KdsMessage
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.util.KdsInputFilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The text inputs: what a shopper types is validated, and the message shows once they leave a wrong field. */
@RunWith(RobolectricTestRunner::class)
class KdsInputsTest {
    private val activity = KdsScreen.open()
    private val validating = KdsScreen.attrs(R.attr.inlineValidation to "true")
    private val form = activity.show(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL })

    /** Types into the field, then moves on to the next one (the field loses focus). */
    private fun type(input: View, text: String, fieldId: Int = R.id.generic_input) {
        val field = input.findViewById<TextInputEditText>(fieldId)
        field.requestFocus()
        field.setText(text)
        field.clearFocus()
    }

    private fun messageShown(input: View, id: Int = R.id.message_label_input) =
        input.findViewById<KdsMessage>(id).visibility == View.VISIBLE

    @Test
    fun emailNamePhoneAndPasswordValidateWhatIsTyped() {
        val email = KdsEmailInput(activity, validating).also { form.addView(it) }
        type(email, "shopper@")
        assertFalse(email.isValid)
        assertTrue(messageShown(email))
        assertEquals("Enter a valid email address", email.findViewById<KdsMessage>(R.id.message_label_input).messageLabel)
        type(email, "shopper@example.com")
        assertTrue(email.isValid)
        assertFalse(messageShown(email))

        val name = KdsNameInput(activity, validating).also { form.addView(it) }
        type(name, "J4ne")
        assertFalse(name.isValid)
        assertTrue(messageShown(name))
        type(name, "Jane O'Neil")
        assertTrue(name.isValid)

        val phone = KdsPhoneInput(activity, validating).also { form.addView(it) }
        type(phone, "5551234567")
        assertTrue(phone.isValid)
        assertEquals("(555) 123-4567", phone.text)
        type(phone, "555123")
        assertFalse(phone.isValid)
        assertTrue(messageShown(phone))

        val password = KdsPasswordInput(activity, validating).also { form.addView(it) }
        type(password, "abcdefgh", R.id.field_text_password)
        assertEquals(ValidationMessageState.SUCCESS, password.passwordLengthState)
        assertFalse(password.isValid)
        type(password, "abcdefg1", R.id.field_text_password)
        assertTrue(password.isValid)
        type(password, "abc1", R.id.field_text_password)
        assertEquals(ValidationMessageState.ERROR, password.passwordLengthState)
        assertFalse(password.isValid)
    }

    @Test
    fun multiValidationListsItsRulesAndTheirStates() {
        val input = form.let { KdsGenericMultiValidationInput(activity).also { v -> it.addView(v) } }
        val rule = input.addValidationMessage("At least 8 characters")
        input.addValidationMessage("One number", messageState = ValidationMessageState.SUCCESS)
        input.showValidationMessage(true)
        KdsScreen.idle()
        val rows = input.findViewById<RecyclerView>(R.id.rv_multi_error)
        assertEquals(2, rows.childCount)
        assertEquals("At least 8 characters", (rows.getChildAt(0) as KdsMessage).messageLabel)
        assertEquals(ValidationMessageState.ERROR, (rows.getChildAt(0) as KdsMessage).messageState)
        rule.messageState = ValidationMessageState.SUCCESS
        KdsScreen.idle()
        assertEquals(ValidationMessageState.SUCCESS, (rows.getChildAt(0) as KdsMessage).messageState)
    }

    @Test
    fun textAreaSearchSpinnerTitleAndFilterTakeWhatIsGiven() {
        val area = KdsTextAreaInput(activity).also { form.addView(it) }
        area.text = "Ripe"
        assertEquals("4/500", area.findViewById<TextView>(R.id.character_count_area).text.toString())
        area.maxLength = 10
        assertEquals("4/10", area.findViewById<TextView>(R.id.character_count_area).text.toString())

        val search = KdsSearchInput(activity).also { form.addView(it) }
        search.setQuery("milk", false)
        assertEquals("milk", search.query.toString())

        val spinner = KdsSpinner(activity).also { form.addView(it) }
        assertNull(spinner.getSelectedItem())
        spinner.setInputEntries(arrayOf<CharSequence>("Small", "Large"))
        spinner.setSelection(1)
        assertEquals("Large", spinner.getSelectedItem())

        val title = KdsInputTitle(activity, KdsScreen.attrs(R.attr.inputTitle to "Zip", R.attr.helperText to "5 digits"))
        assertEquals(View.VISIBLE, title.findViewById<TextView>(R.id.context_text_form_field).visibility)
        assertEquals(View.GONE, title.findViewById<TextView>(R.id.helper_text_link).visibility)

        val generic = KdsGenericInput(activity).also { form.addView(it) }
        generic.setKdsInputFilter(listOf(KdsInputFilterType.AllowDigits, KdsInputFilterType.CustomFilter("-")))
        generic.text = "12a-3"
        assertEquals("12-3", generic.text)
        val styled = SpannableString("x5").apply { setSpan(UnderlineSpan(), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        generic.findViewById<TextInputEditText>(R.id.generic_input).text!!.replace(0, 4, styled)
        assertEquals("5", generic.text)
    }

    @Test
    fun datePickerShowsTheDatePickedInItsDialog() {
        val picker = KdsDatePicker(activity).also { form.addView(it) }
        val start = Calendar.getInstance().apply { set(2030, Calendar.MARCH, 5) }
        picker.setOnClickListener {
            KdsDatePickerDialogFragment.newInstance(picker, start).show(activity.supportFragmentManager, KdsDatePickerDialogFragment.TAG)
        }
        picker.findViewById<View>(R.id.kds_date_picker_default).performClick()
        KdsScreen.idle()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(2030, Calendar.APRIL, 9)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        KdsScreen.idle()
        assertEquals("04/09/2030", picker.findViewById<TextView>(R.id.kds_date_picker_textview).text.toString())

        val given = KdsDatePicker(activity, KdsScreen.attrs(R.attr.currentDate to "03/05/2030"))
        assertEquals("03/05/2030", given.findViewById<TextView>(R.id.kds_date_picker_textview).text.toString())
    }
}
