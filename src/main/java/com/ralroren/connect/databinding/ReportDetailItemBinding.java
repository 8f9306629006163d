/*
 * Binds the report detail layout, a ConstraintLayout holding thirteen TextViews and one plain
 * View, to final fields. inflate builds the tree from the layout resource and hands its root to
 * bind. bind resolves each view by id in field order and either builds the binding through the
 * private constructor or throws naming the first view it could not find. Fields are set once and
 * never reassigned, so a binding stays tied to the tree it was made from.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class ReportDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndDetail;

  @NonNull
  public final TextView tvKiloMeter;

  @NonNull
  public final TextView tvKiloMeterPer;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeCount;

  @NonNull
  public final TextView tvTimeText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewOne;

  /**
   * Every view argument comes from bind's successful lookups; the constructor does no checks of
   * its own.
   */
  private ReportDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAverage,
      @NonNull TextView tvDistance, @NonNull TextView tvEnd, @NonNull TextView tvEndDetail,
      @NonNull TextView tvKiloMeter, @NonNull TextView tvKiloMeterPer, @NonNull TextView tvMax,
      @NonNull TextView tvMaxSpeed, @NonNull TextView tvStart, @NonNull TextView tvStartDetail,
      @NonNull TextView tvTime, @NonNull TextView tvTimeCount, @NonNull TextView tvTimeText,
      @NonNull View viewOne) {
    this.rootView = rootView;
    this.tvAverage = tvAverage;
    this.tvDistance = tvDistance;
    this.tvEnd = tvEnd;
    this.tvEndDetail = tvEndDetail;
    this.tvKiloMeter = tvKiloMeter;
    this.tvKiloMeterPer = tvKiloMeterPer;
    this.tvMax = tvMax;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvStart = tvStart;
    this.tvStartDetail = tvStartDetail;
    this.tvTime = tvTime;
    this.tvTimeCount = tvTimeCount;
    this.tvTimeText = tvTimeText;
    this.viewOne = viewOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout, not one of the looked-up children.
    return rootView;
  }

  @NonNull
  public static ReportDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to build layout params from, the root's layout_ attributes in the resource
    // are dropped until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params matching the parent's type
    // without adding it yet.
    View root = inflater.inflate(R.layout.report_detail_item, parent, false);
    // Requires a non-null parent when true; addView on a null parent throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order from tv_average to view_one; id always holds the id being
    // checked, so after a break it is the one that failed.
    missingId: {
      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_detail;
      TextView tvEndDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDetail == null) {
        break missingId;
      }

      id = R.id.tv_kilo_meter;
      TextView tvKiloMeter = ViewBindings.findChildViewById(rootView, id);
      if (tvKiloMeter == null) {
        break missingId;
      }

      id = R.id.tv_kilo_meter_per;
      TextView tvKiloMeterPer = ViewBindings.findChildViewById(rootView, id);
      if (tvKiloMeterPer == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_detail;
      TextView tvStartDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDetail == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_count;
      TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCount == null) {
        break missingId;
      }

      id = R.id.tv_time_text;
      TextView tvTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      // All thirteen TextViews and viewOne exist at this point; rootView must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ReportDetailItemBinding((ConstraintLayout) rootView, tvAverage, tvDistance, tvEnd,
          tvEndDetail, tvKiloMeter, tvKiloMeterPer, tvMax, tvMaxSpeed, tvStart, tvStartDetail,
          tvTime, tvTimeCount, tvTimeText, viewOne);
    }
    // The resource name, e.g. com.ralroren.connect:id/tv_time, identifies the absent view more
    // readily than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps the @NonNull return of bind and of both inflate forms
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
