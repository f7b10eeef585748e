/*
 * Declares typed handles to the four views of the score trend layout, plus static factories that
 * create or attach a binding for it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling. All overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_optup_score_trending, and those
 * calls yield the concrete subclass.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutOptupScoreTrendingBinding extends ViewDataBinding {
    @NonNull
    public final com.taltelin.mobile.components.OptUpTrendChart optupTrendChart;
    @NonNull
    public final android.widget.TextView scoreCardDesc;
    @NonNull
    public final android.widget.TextView scoreTrentLabel;
    @NonNull
    public final android.widget.LinearLayout trendContainer;
    /**
     * Stores the views the subclass has already located. _localFieldCount is passed up so the base
     * knows how many observable fields to track.
     */
    protected LayoutOptupScoreTrendingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltelin.mobile.components.OptUpTrendChart optupTrendChart
        , android.widget.TextView scoreCardDesc
        , android.widget.TextView scoreTrentLabel
        , android.widget.LinearLayout trendContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optupTrendChart = optupTrendChart;
        this.scoreCardDesc = scoreCardDesc;
        this.scoreTrentLabel = scoreTrentLabel;
        this.trendContainer = trendContainer;
    }


    /**
     * With attachToRoot true the inflated layout is added to root. If root is null, nothing is
     * attached.
     */
    @NonNull
    public static LayoutOptupScoreTrendingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOptupScoreTrendingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutOptupScoreTrendingBinding>inflateInternal(inflater, R.layout.layout_optup_score_trending, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutOptupScoreTrendingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOptupScoreTrendingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no layout params from a parent are
        // applied.
        return ViewDataBinding.<LayoutOptupScoreTrendingBinding>inflateInternal(inflater, R.layout.layout_optup_score_trending, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static LayoutOptupScoreTrendingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOptupScoreTrendingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only if the view came from layout_optup_score_trending, because bind
        // looks up the binding class by that layout id.
        return (LayoutOptupScoreTrendingBinding)bind(component, view, R.layout.layout_optup_score_trending);
    }
}
