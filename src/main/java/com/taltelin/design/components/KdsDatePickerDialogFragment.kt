/*
 * Shows a themed DatePickerDialog and reports the picked date as a Calendar. newInstance stores
 * only the non-null selected, minimum and maximum dates in the fragment arguments and sets the
 * listener on the instance. onCreate reads those arguments back, and onCreateDialog uses them,
 * defaulting to today. When a date is set, the result goes to the listener field if it is set, and
 * otherwise to a parent fragment or activity that implements DatePickerClickListener.
 */
package com.taltelin.design.components

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import com.taltelin.design.R

import java.util.Calendar

class KdsDatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * Set before a date is picked; when it is missing, onDateSet falls back to a parent fragment
     * or activity that implements the listener.
     */
    private lateinit var dateListener: DatePickerClickListener
    private var datePassed: Calendar? = null
    private var minDatePassed: Calendar? = null
    private var maxDatePassed: Calendar? = null


    interface DatePickerClickListener {
        fun onDateModified(date: Calendar)
    }

    fun setOnClickListener(dateListener: DatePickerClickListener) {
        this.dateListener = dateListener
    }

    /*Reads the selected, minimum and maximum dates from the fragment arguments*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each date is read only when its key is present, so absent dates stay null and trigger
        // the defaults in onCreateDialog.
        arguments?.let {
            if (it.containsKey(DATE_SELECTED)) {
                datePassed = it.getSerializable(DATE_SELECTED) as Calendar
            }
            if (it.containsKey(DATE_MIN)) {
                minDatePassed = it.getSerializable(DATE_MIN) as Calendar
            }

            if (it.containsKey(DATE_MAX)) {
                maxDatePassed = it.getSerializable(DATE_MAX) as Calendar
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val cal: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, which matches what DatePickerDialog expects, so the
        // fields pass through unchanged.
        val year: Int = datePassed?.get(Calendar.YEAR) ?: cal.get(Calendar.YEAR)
        val month: Int = datePassed?.get(Calendar.MONTH) ?: cal.get(Calendar.MONTH)
        val day: Int = datePassed?.get(Calendar.DAY_OF_MONTH) ?: cal.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(requireContext(), R.style.Kds_DatePicker, this, year, month, day)
        // Without a passed minimum, the current moment becomes the minimum, so earlier days cannot
        // be picked by default. The value is in epoch milliseconds.
        datePickerDialog.datePicker.minDate = minDatePassed?.time?.time ?: cal.time.time

        maxDatePassed?.let {
            datePickerDialog.datePicker.maxDate = it.time.time
        }
        return datePickerDialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Only the year, month and day are set, so the resulting Calendar keeps the current time
        // of day.
        Calendar.getInstance().apply {
            set(year, month, day)
            // The listener field is not part of the arguments, so after the system recreates the
            // fragment it is uninitialized and the parent fragment, then the activity, is tried
            // instead. If neither implements the interface, the date is dropped.
            val listener = if (this@KdsDatePickerDialogFragment::dateListener.isInitialized) dateListener
                else parentFragment as? DatePickerClickListener ?: activity as? DatePickerClickListener
            listener?.onDateModified(this)
        }
    }

    companion object {

        private const val DATE_SELECTED = "DATE_SELECTED"
        private const val DATE_MIN = "DATE_MIN"
        private const val DATE_MAX = "DATE_MAX"

        const val TAG = "DatePickerFragmentDefault"

        @JvmOverloads
        fun newInstance(dateListener: DatePickerClickListener,
                        passedInDate: Calendar? = null,
                        minDate: Calendar? = null,
                        maxDate: Calendar? = null): KdsDatePickerDialogFragment {

            val args = Bundle()
            passedInDate?.let {
                args.putSerializable(DATE_SELECTED, it)
            }

            minDate?.let {
                args.putSerializable(DATE_MIN, it)
            }

            maxDate?.let {
                args.putSerializable(DATE_MAX, it)
            }

            val datePickerFragment = KdsDatePickerDialogFragment()
            datePickerFragment.setOnClickListener(dateListener)
            datePickerFragment.arguments = args
            return datePickerFragment
        }
    }
}
