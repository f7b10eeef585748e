package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taltelin.mobile.healthyshopper.R;

/**
 * This class holds the {@link View}'s with ids of the layout/terms.xml {@code layout} file.
 * <p><b>How to Use</b></p>
 * <pre>
 *     {@code
 *      @Override
 *      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 *          // inflate the class using data binding to get access to fields in layout/terms.xml
 *          final TermsBinding termsBinding = TermsBinding.inflate(inflater, container, false);
 *
 *          // access fields directly
 *          termsBinding.termsAgree;
 *          termsBinding.appBar;
 *          termsBinding.termsWebview;
 *          termsBinding.toolbar;
 *
 *          // return root level view
 *          return termsBinding.getRoot();
 *      }
 *     }
 * </pre>
 *
 * @see ViewDataBinding
 */
public abstract class TermsBinding extends ViewDataBinding {

  /**
   * A {@link AppBarLayout} View in the layout/terms.xml {@code layout} file.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A {@link Button} View in the layout/terms.xml {@code layout} file.
   */
  @NonNull
  public final Button termsAgree;

  /**
   * A {@link WebView} View in the layout/terms.xml {@code layout} file.
   */
  @NonNull
  public final WebView termsWebview;

  /**
   * A {@link Toolbar} View in the layout/terms.xml {@code layout} file.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes these views already resolved from the layout. Each field is assigned once
   * and never reassigned. localFieldCount is the number of observable fields the binding tracks,
   * and the generated implementation passes 0.
   */
  protected TermsBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final AppBarLayout appBar, final Button termsAgree, final WebView termsWebview,
      final Toolbar toolbar) {
    super(bindingComponent, root,localFieldCount);
    this.appBar = appBar;
    this.termsAgree = termsAgree;
    this.termsWebview = termsWebview;
    this.toolbar = toolbar;
  }

  /**
   * This method calls through to {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)} with
   * {@code bindingComponent} set to the default component.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the {@link View}
   * @param root A {@link ViewGroup} to be the parent for the generated {@link View}
   * @param attachToRoot {@code true} to add the newly inflated {@link View} to {@code root} as a
   * child
   * @return A {@link #TermsBinding} ready for binding to a {@link View}
   */
  @NonNull
  public static TermsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil.setDefaultComponent,
    // and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate a view hierarchy from the specified XML resource. Throw {@link InflateException} if
   * there is an error.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the {@link View}
   * @param root A {@link ViewGroup} to be the parent for the generated {@link View}
   * @param attachToRoot Whether or not the inflated hierarchy should be attached to the
   * {@code root} parameter
   * @param bindingComponent The {@link DataBindingComponent} that will bind the corresponding
   * {@link View}
   * @return A {@link #TermsBinding} ready for binding to a {@link View}
   * @throws InflateException if there is an error inflating the {@link View}
   *
   * @see ViewDataBinding
   * @see View
   */
  @Deprecated
  public static TermsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The cast holds only because R.layout.terms is the layout this binding type belongs to.
    // Inflating any other layout through here would not produce a TermsBinding.
    return (TermsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.terms,
      root, attachToRoot, bindingComponent);
  }

  /**
   * This method calls through to {@link #inflate(LayoutInflater, Object)} with
   * {@code bindingComponent} set to the default component.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the {@link View}
   * @return A {@link #TermsBinding} ready for binding to a {@link View}
   */
  @NonNull
  public static TermsBinding inflate(@NonNull final LayoutInflater inflater) {
    // This uses the same default component as the three-argument inflate. The hierarchy is always
    // created without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate a view hierarchy from the specified XML resource. Throw {@link InflateException} if
   * there is an error.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the {@link View}
   * @param bindingComponent The {@link DataBindingComponent} that will bind the corresponding
   * {@link View}
   * @return A {@link #TermsBinding} ready for binding to a {@link View}
   * @throws InflateException if there is an error inflating the {@link View}
   *
   * @see ViewDataBinding
   * @see View
   */
  @Deprecated
  public static TermsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the root element's layout params are not
    // applied. The caller must add the returned root to a container itself.
    return (TermsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.terms, null, false,
      bindingComponent);
  }

  /**
   * This method calls through to {@link #bind(View, Object)} with {@code bindingComponent} set
   * to the default component.
   *
   * @param root A {@link View} to be bound to an {@link Object}
   * @return A {@link #TermsBinding} ready to utilize binded {@link View}(s)
   */
  @NonNull
  public static TermsBinding bind(@NonNull final View root) {
    // The lookup uses the default component, which may be null.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Return an instance of a generated {@link ViewDataBinding} using
   * {@link DataBindingComponent} and the specified {@link View}.
   * <p>
   * If the specified {@link View} contains a binding with the specified
   * {@code layout}, that binding is returned; otherwise, a new
   * binding is created and its fields initialized.
   *
   * @param root A {@link View} to be bound to an {@link Object}
   * @param bindingComponent The {@link DataBindingComponent} that will bind the corresponding
   * {@link View}
   * @return A {@link #TermsBinding} ready to utilize binded {@link View}(s)
   *
   * @see ViewDataBinding
   * @see View
   */
  @Deprecated
  public static TermsBinding bind(@NonNull final View root,
      @Nullable final Object bindingComponent) {
    // root must be the root view of an inflated terms layout. The cast assumes the binding found
    // or created for R.layout.terms is a TermsBinding.
    return (TermsBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.terms);
  }
}
