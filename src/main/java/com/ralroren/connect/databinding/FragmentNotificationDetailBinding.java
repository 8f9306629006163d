/*
 * Wraps the fragment_notification_detail layout, exposing its root ConstraintLayout and seven
 * required children, including a MapView and a ProgressBar. The inflate overloads create the tree
 * and pass it to bind. bind checks each id in a fixed sequence before calling the private
 * constructor. A missing id ends binding with a NullPointerException naming it. Several ids also
 * appear in fragment_map, but each binding searches only beneath its own root, so the same id in
 * another layout does not interfere.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;
import com.google.android.gms.maps.MapView;

public final class FragmentNotificationDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; private so callers use the ViewBinding interface to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressLay;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held by reference only. Nothing here forwards lifecycle calls to the MapView, which the Maps
   * SDK requires from its host.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartDetail;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private FragmentNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressLay, @NonNull ImageView ivBack, @NonNull MapView mapView,
      @NonNull ProgressBar progressCircular, @NonNull RelativeLayout toolBar,
      @NonNull TextView tvStart, @NonNull TextView tvStartDetail) {
    this.rootView = rootView;
    this.addressLay = addressLay;
    this.ivBack = ivBack;
    this.mapView = mapView;
    this.progressCircular = progressCircular;
    this.toolBar = toolBar;
    this.tvStart = tvStart;
    this.tvStartDetail = tvStartDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is inflated without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false defers attaching to the check below.
    View root = inflater.inflate(R.layout.fragment_notification_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so a break leaves it holding the first absent view. If
    // iv_back and tv_start are both missing, iv_back is reported.
    missingId: {
      id = R.id.address_lay;
      ConstraintLayout addressLay = ViewBindings.findChildViewById(rootView, id);
      if (addressLay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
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

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentNotificationDetailBinding((ConstraintLayout) rootView, addressLay, ivBack,
          mapView, progressCircular, toolBar, tvStart, tvStartDetail);
    }
    // getResourceName builds the readable name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
