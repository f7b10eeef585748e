package com.taltelin.mobile.healthyshopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltelin.mobile.healthyshopper.BR;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.viewmodel.UserFeedback;

/**
 * Binds the feedback form both ways to the viewmodel: each field shows its property, and each
 * edit is written back to the viewmodel through the field's InverseBindingListener.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.customer_email_layout, 9);
        sViewsWithIds.put(R.id.customer_feedback_layout, 10);
        sViewsWithIds.put(R.id.submit_button, 11);
        sViewsWithIds.put(R.id.call_rep_button, 12);
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.CheckBox mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserFeedback viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setFirstName(TextViewBindingAdapter.getTextString(mboundView1));
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserFeedback viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setLastName(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    private InverseBindingListener customerEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserFeedback viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setEmail(TextViewBindingAdapter.getTextString(customerEmail));
            }
        }
    };
    private InverseBindingListener customerPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserFeedback viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setPhone(TextViewBindingAdapter.getTextString(customerPhone));
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserFeedback viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setCardNumber(TextViewBindingAdapter.getTextString(mboundView5));
            }
        }
    };
    private InverseBindingListener customerFeedbackandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserFeedback viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setFeedbackText(TextViewBindingAdapter.getTextString(customerFeedback));
            }
        }
    };
    private InverseBindingListener mboundView7androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserFeedback viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setIncludeDeviceInfo(mboundView7.isChecked());
            }
        }
    };

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.feedbackCoordinatorLayout.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.customerEmail.setTag(null);
        this.customerPhone.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.customerFeedback.setTag(null);
        this.mboundView7 = (android.widget.CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((UserFeedback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable UserFeedback Viewmodel) {
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((UserFeedback) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(UserFeedback Viewmodel, int fieldId) {
        final long flag;
        if (fieldId == BR._all) {
            flag = 0x1L;
        } else if (fieldId == BR.firstName) {
            flag = 0x2L;
        } else if (fieldId == BR.lastName) {
            flag = 0x4L;
        } else if (fieldId == BR.email) {
            flag = 0x8L;
        } else if (fieldId == BR.phone) {
            flag = 0x10L;
        } else if (fieldId == BR.cardNumber) {
            flag = 0x20L;
        } else if (fieldId == BR.feedbackText) {
            flag = 0x40L;
        } else if (fieldId == BR.includeDeviceInfo) {
            flag = 0x80L;
        } else {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFeedback viewmodel = mViewmodel;
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewmodel != null ? viewmodel.getFirstName() : null);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewmodel != null ? viewmodel.getLastName() : null);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.customerEmail, viewmodel != null ? viewmodel.getEmail() : null);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.customerPhone, viewmodel != null ? viewmodel.getPhone() : null);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewmodel != null ? viewmodel.getCardNumber() : null);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.customerFeedback, viewmodel != null ? viewmodel.getFeedbackText() : null);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewmodel != null && viewmodel.isIncludeDeviceInfo());
        }
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.customerEmail, null, null, null, customerEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.customerPhone, null, null, null, customerPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.customerFeedback, null, null, null, customerFeedbackandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, null, mboundView7androidCheckedAttrChanged);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): viewmodel.firstName
        flag 2 (0x4L): viewmodel.lastName
        flag 3 (0x8L): viewmodel.email
        flag 4 (0x10L): viewmodel.phone
        flag 5 (0x20L): viewmodel.cardNumber
        flag 6 (0x40L): viewmodel.feedbackText
        flag 7 (0x80L): viewmodel.includeDeviceInfo
        flag 8 (0x100L): null
    flag mapping end*/
}
