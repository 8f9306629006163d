/*
 * Binds the report map screen, which is rooted in a ConstraintLayout rather than a LinearLayout.
 * It holds a back image, a Google Maps MapView, a circular progress bar, and start and end detail
 * texts. Either inflate overload leads to bind, which finds the five views in a fixed order and
 * throws, naming the first one missing. The binding only holds the MapView and makes none of the
 * map's lifecycle calls; those are left to its host.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;
import com.google.android.gms.maps.MapView;

public final class FragmentReportMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView tvEndDetail;

  @NonNull
  public final TextView tvStartDetail;

  private FragmentReportMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull MapView mapView, @NonNull ProgressBar progressCircular, @NonNull TextView tvEndDetail, @NonNull TextView tvStartDetail) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mapView = mapView;
    this.progressCircular = progressCircular;
    this.tvEndDetail = tvEndDetail;
    this.tvStartDetail = tvStartDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout parameters. The view is added just
    // below when attachToParent is true, which needs a parent.
    View root = inflater.inflate(R.layout.fragment_report_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This ID is mapView rather than a snake_case name, so a failure here reports it as mapView.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Lookups after a failure are skipped. With mapView present but progress_circular absent,
      // the message names progress_circular and neither detail text is searched.
      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_end_detail;
      TextView tvEndDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDetail == null) {
        break missingId;
      }

      id = R.id.tv_start_detail;
      TextView tvStartDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDetail == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for anything else.
      return new FragmentReportMapBinding((ConstraintLayout) rootView, ivBack, mapView, progressCircular, tvEndDetail, tvStartDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
