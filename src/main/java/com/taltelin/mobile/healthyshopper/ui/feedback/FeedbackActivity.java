/*
 * Collects customer feedback through a data-bound form and submits it to a remote service.
 * onCreate builds the UserFeedback viewmodel, prefilled from the stored user when one exists, and
 * then wires the listeners. Two text watchers keep the submit button enabled only while the
 * comment is long enough and the email matches the platform's email pattern. On submit, the
 * viewmodel is converted to a CustomerFeedback and sent through FeedbackService, with this
 * activity as the ServiceCallback. The callbacks either show an error, confirm and close, or log
 * the user out.
 */
package com.taltelin.mobile.healthyshopper.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.util.Patterns;
import android.widget.Button;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.feedback.SubmitFeedbackEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.feedback.TapToCallEvent;
import com.taltelin.mobile.healthyshopper.data.domain.CustomerFeedback;
import com.taltelin.mobile.healthyshopper.data.domain.DeviceInfo;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.viewmodel.UserFeedback;
import com.taltelin.mobile.healthyshopper.databinding.ActivityFeedbackBinding;
import com.taltelin.mobile.healthyshopper.service.retrofit.FeedbackService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.DefaultTextWatcher;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.UIUtil;

/**
 * Activity that enables users to submit feedback.
 */
public class FeedbackActivity extends BaseActivity implements ServiceCallback<String> {

    /**
     * A comment of 4 characters keeps submit disabled and shows the error, while 5 or more passes
     * this check.
     */
    private static final int MINIMUM_CHARS = 5;
    //Flag to determine if user provided valid email
    private boolean validEmail = false;
    //Flag to determine if user provided at least a certain minimum of text
    private boolean validFeedback = false;

    /**
     * Set in onCreate before addListeners runs; every listener and callback reaches the views and
     * the viewmodel through it.
     */
    private ActivityFeedbackBinding binding;

    public static Intent buildIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setLifecycleOwner(this);
        // The viewmodel is built on every creation, a recreated screen's too (submit reads it). Stored
        // user data prefills it when present.
        User userData = SharedPreferenceUtils.getUserObject(this);
        if (userData != null) {
            UserFeedback vm = new UserFeedback(userData);
            binding.setViewmodel(vm);
        } else {
            binding.setViewmodel(new UserFeedback());
        }

        setSupportActionBar(binding.toolbar);
        // The bar is the toolbar installed on the previous line, which is why it is read without a
        // null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeActionContentDescription(R.string.label_back);

        // Must run after the binding is set, since every listener is attached to its views.
        addListeners();
    }

    private void addListeners() {
        binding.callRepButton.setOnClickListener(v -> handleCallButtonClick((Button) v));
        binding.submitButton.setOnClickListener(v -> submitForm());
        // Reformats the phone number as it is typed, following the device locale's conventions.
        binding.customerPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        binding.customerFeedback.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The whole current text is measured on each edit, so deleting back below the
                // minimum immediately re-disables submit.
                int commentLength = text.length();
                validFeedback = commentLength >= MINIMUM_CHARS;
                // Each watcher recomputes the button from both flags. Both start false, so submit
                // stays off until both fields have been edited into a valid state.
                binding.submitButton.setEnabled(validFeedback && validEmail);
                if (commentLength < MINIMUM_CHARS) {
                    binding.customerFeedbackLayout.setErrorEnabled(true);
                    binding.customerFeedbackLayout.setError(getString(R.string.feedback_error_message));
                } else {
                    binding.customerFeedbackLayout.setErrorEnabled(false);
                }
            }
        });

        binding.customerEmail.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable emailText) {
                // Validated in afterTextChanged, once the edit is applied, so the full final
                // address is matched rather than a partial one.
                validEmail = Patterns.EMAIL_ADDRESS.matcher(emailText.toString()).matches();
                binding.submitButton.setEnabled(validFeedback && validEmail);
                if (validEmail) {
                    binding.customerEmailLayout.setErrorEnabled(false);
                } else {
                    binding.customerEmailLayout.setErrorEnabled(true);
                    binding.customerEmailLayout.setError(getString(R.string.feedback_email_error_message));
                }
            }
        });
    }

    private void submitForm() {
        // A fresh service is built for each tap; the activity is passed both as the context and as
        // the callback that receives the result.
        FeedbackService feedbackService = new FeedbackService(HealthyShoppingRetrofit.provideMobileCustomerCommunicationApi());
        // Reads the viewmodel's current values at tap time, so any prefilled fields the user left
        // untouched are sent as they are.
        CustomerFeedback feedback = convert(binding.getViewmodel());
        feedbackService.submitComment(this, feedback, this);
    }

    private void handleCallButtonClick(Button button) {
        if (button != null) {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            Uri number = Uri.parse("tel:" + button.getText());
            Intent intent = new Intent(Intent.ACTION_DIAL, number);
            startActivity(intent);

            new TapToCallEvent("contact us", "Contact Us", "contact us",
                    button.getText().toString()).post();
        }
    }

    private CustomerFeedback convert(UserFeedback feedback) {
        CustomerFeedback customerFeedback = new CustomerFeedback();
        customerFeedback.setChannel(getString(R.string.app_name));
        customerFeedback.setComment(feedback.getFeedbackText());
        customerFeedback.setCustomerEmailAddress(feedback.getEmail());
        customerFeedback.setFirstName(feedback.getFirstName());
        customerFeedback.setLastName(feedback.getLastName());
        customerFeedback.setLoyaltyCardIdentifier(feedback.getCardNumber());
        customerFeedback.setPhone(feedback.getPhone());
        customerFeedback.setReasonCode(getString(R.string.feedback_reason_code));
        // Device details are attached only when the viewmodel's opt-in flag is set; otherwise that
        // field is left unset.
        if (feedback.isIncludeDeviceInfo()) {
            customerFeedback.setDeviceInfo(DeviceInfo.getCurrentDeviceInfo());
        }

        return customerFeedback;
    }

    @Override
    public void onError(ErrorMessage error) {
        // Whether a snackbar is shown depends on the error itself, but the analytics error event
        // is posted in every case.
        if(error.showSnackBar()) {
            Snackbar.make(binding.feedbackCoordinatorLayout, error.getMessage(), Snackbar.LENGTH_LONG).show();
        }
        new ErrorEvent("Contact Us", error.getUrl(), error.getErrorMessageForAdobe()).post();
    }

    @Override
    public void onSuccess(String success) {
        new SubmitFeedbackEvent().post();
        // Hides the keyboard before the toast appears and the screen closes with finish.
        UIUtil.hideKeyboard(this);
        Toast.makeText(this, R.string.feedback_confirm_message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onUnAuthorized(String s) {
        finishWithLogout(binding.feedbackCoordinatorLayout);
    }
}
