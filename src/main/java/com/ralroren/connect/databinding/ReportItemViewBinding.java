/*
 * Binds the report item layout to typed fields. inflate builds the tree from its resource and
 * optionally attaches it to a parent. bind then resolves two ImageViews and eleven TextViews by id
 * into final fields. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id, so a binding object exists only with every field populated.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class ReportItemViewBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; bind obtains it by casting the view it was given,
   * not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView mapLoc;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAverageSpeed;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDriving;

  @NonNull
  public final TextView tvDrivingTime;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvParking;

  @NonNull
  public final TextView tvParkingTime;

  /**
   * Private; bind is the only caller, so the parameter order here must match the order in which
   * bind passes its locals.
   */
  private ReportItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDistance,
      @NonNull ImageView mapLoc, @NonNull TextView tvAverage, @NonNull TextView tvAverageSpeed,
      @NonNull TextView tvDate, @NonNull TextView tvDistance, @NonNull TextView tvDriving,
      @NonNull TextView tvDrivingTime, @NonNull TextView tvMax, @NonNull TextView tvMaxSpeed,
      @NonNull TextView tvNumber, @NonNull TextView tvParking, @NonNull TextView tvParkingTime) {
    this.rootView = rootView;
    this.ivDistance = ivDistance;
    this.mapLoc = mapLoc;
    this.tvAverage = tvAverage;
    this.tvAverageSpeed = tvAverageSpeed;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvDriving = tvDriving;
    this.tvDrivingTime = tvDrivingTime;
    this.tvMax = tvMax;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvNumber = tvNumber;
    this.tvParking = tvParking;
    this.tvParkingTime = tvParkingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false; the attachToParent flag is honoured by the explicit addView below
    // instead.
    View root = inflater.inflate(R.layout.report_item_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Checks run iv_distance, map_loc, then the text views alphabetically through tv_parking_time;
    // the first null ends the block with id still set to that view's id.
    missingId: {
      id = R.id.iv_distance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.map_loc;
      ImageView mapLoc = ViewBindings.findChildViewById(rootView, id);
      if (mapLoc == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_average_speed;
      TextView tvAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_driving;
      TextView tvDriving = ViewBindings.findChildViewById(rootView, id);
      if (tvDriving == null) {
        break missingId;
      }

      id = R.id.tv_driving_time;
      TextView tvDrivingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingTime == null) {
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

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_parking;
      TextView tvParking = ViewBindings.findChildViewById(rootView, id);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.tv_parking_time;
      TextView tvParkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingTime == null) {
        break missingId;
      }

      // Every lookup passed; the cast requires the inflated root to be a ConstraintLayout,
      // otherwise ClassCastException.
      return new ReportItemViewBinding((ConstraintLayout) rootView, ivDistance, mapLoc, tvAverage,
          tvAverageSpeed, tvDate, tvDistance, tvDriving, tvDrivingTime, tvMax, tvMaxSpeed,
          tvNumber, tvParking, tvParkingTime);
    }
    // Converts the id to a name such as com.ralroren.connect:id/tv_number for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return, so no caller ever sees a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
