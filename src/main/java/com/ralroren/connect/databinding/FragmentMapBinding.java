/*
 * Wraps the fragment_map layout, exposing its root ConstraintLayout and fourteen required
 * children, among them a Google Maps MapView and a ProgressBar. Either inflate overload inflates
 * R.layout.fragment_map and passes the tree to bind. bind looks up every id in turn and creates
 * the instance only when all fourteen are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find, so callers may use any field without null checks.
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

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot, so the binding always reports the same root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressLay;

  @NonNull
  public final RelativeLayout engLay;

  @NonNull
  public final RelativeLayout hebLay;

  @NonNull
  public final ImageView ivCarPetrol;

  @NonNull
  public final ImageView ivSettings;

  /**
   * This class only stores the MapView and makes no lifecycle calls on it. The Maps SDK expects
   * the hosting code to forward calls such as onCreate, onResume and onDestroy to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvKmSpeed;

  @NonNull
  public final TextView tvKmSpeedHeb;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedHeb;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartDetail;

  /**
   * Private; bind is its only caller, and its parameter order must match the argument order there.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressLay, @NonNull RelativeLayout engLay,
      @NonNull RelativeLayout hebLay, @NonNull ImageView ivCarPetrol, @NonNull ImageView ivSettings,
      @NonNull MapView mapView, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout toolBar, @NonNull TextView tvKmSpeed,
      @NonNull TextView tvKmSpeedHeb, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedHeb,
      @NonNull TextView tvStart, @NonNull TextView tvStartDetail) {
    this.rootView = rootView;
    this.addressLay = addressLay;
    this.engLay = engLay;
    this.hebLay = hebLay;
    this.ivCarPetrol = ivCarPetrol;
    this.ivSettings = ivSettings;
    this.mapView = mapView;
    this.progressCircular = progressCircular;
    this.toolBar = toolBar;
    this.tvKmSpeed = tvKmSpeed;
    this.tvKmSpeedHeb = tvKmSpeedHeb;
    this.tvSpeed = tvSpeed;
    this.tvSpeedHeb = tvSpeedHeb;
    this.tvStart = tvStart;
    this.tvStartDetail = tvStartDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root the parent's layout
    // parameters without adding it to the parent yet.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so after a break the exception names the first
    // missing view in this order. If iv_settings and mapView are both missing, iv_settings is
    // reported.
    missingId: {
      id = R.id.address_lay;
      ConstraintLayout addressLay = ViewBindings.findChildViewById(rootView, id);
      if (addressLay == null) {
        break missingId;
      }

      id = R.id.eng_lay;
      RelativeLayout engLay = ViewBindings.findChildViewById(rootView, id);
      if (engLay == null) {
        break missingId;
      }

      id = R.id.heb_lay;
      RelativeLayout hebLay = ViewBindings.findChildViewById(rootView, id);
      if (hebLay == null) {
        break missingId;
      }

      id = R.id.iv_car_petrol;
      ImageView ivCarPetrol = ViewBindings.findChildViewById(rootView, id);
      if (ivCarPetrol == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The found view is cast to MapView on assignment. A different view class under R.id.mapView
      // throws ClassCastException here rather than being treated as missing.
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

      id = R.id.tv_km_speed;
      TextView tvKmSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvKmSpeed == null) {
        break missingId;
      }

      id = R.id.tv_km_speed_heb;
      TextView tvKmSpeedHeb = ViewBindings.findChildViewById(rootView, id);
      if (tvKmSpeedHeb == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_heb;
      TextView tvSpeedHeb = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedHeb == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMapBinding((ConstraintLayout) rootView, addressLay, engLay, hebLay,
          ivCarPetrol, ivSettings, mapView, progressCircular, toolBar, tvKmSpeed, tvKmSpeedHeb,
          tvSpeed, tvSpeedHeb, tvStart, tvStartDetail);
    }
    // Resolves the numeric id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
