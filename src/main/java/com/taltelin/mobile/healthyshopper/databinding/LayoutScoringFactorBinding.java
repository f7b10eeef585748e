/*
 * Gives typed access to a card that lists scoring factors. Each factor has a text label, and most
 * have a progress bar beside it. The card also has group labels, two separator views and a
 * nutrition facts button. The overloads without a component pass DataBindingUtil's default
 * component. The inflate and bind paths hand this layout id to ViewDataBinding, which returns the
 * concrete subclass. The subclass finds all 21 views in one pass. The constructor only stores
 * them, in the alphabetical parameter order the subclass follows.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutScoringFactorBinding extends ViewDataBinding {
  /**
   * Progress bar shown with labelCalories; in the subclass's slot order each bar comes right after
   * its label.
   */
  @NonNull
  public final ProgressBar calories;

  @NonNull
  public final ProgressBar fiber;

  /**
   * Bar paired with labelFvn, which is the last pair in the card.
   */
  @NonNull
  public final ProgressBar fvn;

  /**
   * The only factor label with no progress bar field next to it.
   */
  @NonNull
  public final TextView labelAddedSugar;

  @NonNull
  public final TextView labelCalories;

  @NonNull
  public final TextView labelFiber;

  @NonNull
  public final TextView labelFvn;

  /**
   * Group labels; in slot order labelNegative and labelPositive come right after
   * labelScoringFactor, before the first separator.
   */
  @NonNull
  public final TextView labelNegative;

  @NonNull
  public final TextView labelPositive;

  @NonNull
  public final TextView labelProtein;

  @NonNull
  public final TextView labelSaturatedFat;

  @NonNull
  public final TextView labelScoringFactor;

  @NonNull
  public final TextView labelSodium;

  @NonNull
  public final TextView labelTotalSugar;

  /**
   * Button placed between the two separators, ahead of the factor rows.
   */
  @NonNull
  public final Button nutritionFact;

  @NonNull
  public final ProgressBar protein;

  @NonNull
  public final ProgressBar saturatedFat;

  /**
   * Plain views rather than text views; only the layout gives them meaning.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final ProgressBar sodium;

  @NonNull
  public final ProgressBar totalSugar;

  /**
   * Takes every view in alphabetical order by name, not in layout order, so the subclass must cast
   * the matching slot for each parameter.
   */
  protected LayoutScoringFactorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar calories, ProgressBar fiber, ProgressBar fvn, TextView labelAddedSugar,
      TextView labelCalories, TextView labelFiber, TextView labelFvn, TextView labelNegative,
      TextView labelPositive, TextView labelProtein, TextView labelSaturatedFat,
      TextView labelScoringFactor, TextView labelSodium, TextView labelTotalSugar,
      Button nutritionFact, ProgressBar protein, ProgressBar saturatedFat, View separator,
      View separator1, ProgressBar sodium, ProgressBar totalSugar) {
    // _localFieldCount is 0 from the subclass, as this card observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.calories = calories;
    this.fiber = fiber;
    this.fvn = fvn;
    this.labelAddedSugar = labelAddedSugar;
    this.labelCalories = labelCalories;
    this.labelFiber = labelFiber;
    this.labelFvn = labelFvn;
    this.labelNegative = labelNegative;
    this.labelPositive = labelPositive;
    this.labelProtein = labelProtein;
    this.labelSaturatedFat = labelSaturatedFat;
    this.labelScoringFactor = labelScoringFactor;
    this.labelSodium = labelSodium;
    this.labelTotalSugar = labelTotalSugar;
    this.nutritionFact = nutritionFact;
    this.protein = protein;
    this.saturatedFat = saturatedFat;
    this.separator = separator;
    this.separator1 = separator1;
    this.sodium = sodium;
    this.totalSugar = totalSugar;
  }

  @NonNull
  public static LayoutScoringFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the card is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutScoringFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout through ViewDataBinding, which returns the concrete subclass for this
    // id.
    return ViewDataBinding.<LayoutScoringFactorBinding>inflateInternal(inflater, R.layout.layout_scoring_factor, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutScoringFactorBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutScoringFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the card with no parent and without attaching it.
    return ViewDataBinding.<LayoutScoringFactorBinding>inflateInternal(inflater, R.layout.layout_scoring_factor, null, false, component);
  }

  public static LayoutScoringFactorBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated card view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScoringFactorBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view against this layout id and casts the result to this type.
    return (LayoutScoringFactorBinding)bind(component, view, R.layout.layout_scoring_factor);
  }
}
