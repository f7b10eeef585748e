package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taltelin.mobile.components.HorizontalScaleView;
import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutOptupScoreBinding extends ViewDataBinding {
  @NonNull
  public final LayoutInlineUpdateMessageBinding inlineUpdateMessage;

  @NonNull
  public final Button manageScore;

  @NonNull
  public final TextView scoreCardDesc;

  @NonNull
  public final HorizontalScaleView scoreCardGraph;

  @NonNull
  public final TextView scoreCardItemCount;

  @NonNull
  public final TextView scoreCardLabel;

  @NonNull
  public final TextView scoreCardScore;

  @NonNull
  public final RelativeLayout scoreContainer;

  @NonNull
  public final FloatingActionButton scoreShareButton;

  @NonNull
  public final View separator;

  @NonNull
  public final Button viewPurchases;

  protected LayoutOptupScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutInlineUpdateMessageBinding inlineUpdateMessage, Button manageScore,
      TextView scoreCardDesc, HorizontalScaleView scoreCardGraph, TextView scoreCardItemCount,
      TextView scoreCardLabel, TextView scoreCardScore, RelativeLayout scoreContainer,
      FloatingActionButton scoreShareButton, View separator, Button viewPurchases) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inlineUpdateMessage = inlineUpdateMessage;
    this.manageScore = manageScore;
    this.scoreCardDesc = scoreCardDesc;
    this.scoreCardGraph = scoreCardGraph;
    this.scoreCardItemCount = scoreCardItemCount;
    this.scoreCardLabel = scoreCardLabel;
    this.scoreCardScore = scoreCardScore;
    this.scoreContainer = scoreContainer;
    this.scoreShareButton = scoreShareButton;
    this.separator = separator;
    this.viewPurchases = viewPurchases;
  }

  @NonNull
  public static LayoutOptupScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOptupScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOptupScoreBinding>inflateInternal(inflater, R.layout.layout_optup_score, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOptupScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOptupScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutOptupScoreBinding>inflateInternal(inflater, R.layout.layout_optup_score, null, false, component);
  }

  public static LayoutOptupScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOptupScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOptupScoreBinding)bind(component, view, R.layout.layout_optup_score);
  }
}
