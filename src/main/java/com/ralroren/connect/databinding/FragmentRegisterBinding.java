/*
 * Holds the register form's views under a LinearLayout: input fields for number, license and
 * passcode, an agree checkbox with its text, and the register button. Either inflate overload
 * creates the layout and hands it to bind. bind looks up all six IDs in a fixed order and returns
 * the binding only when every one is present; otherwise it throws, naming the first missing ID.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etLicense;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPasscode;

  @NonNull
  public final TextView tvAgree;

  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister, @NonNull CheckBox cbAgree, @NonNull EditText etLicense, @NonNull EditText etNumber, @NonNull EditText etPasscode, @NonNull TextView tvAgree) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbAgree = cbAgree;
    this.etLicense = etLicense;
    this.etNumber = etNumber;
    this.etPasscode = etPasscode;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the right layout parameters without adding
    // the view. The add follows only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so after a break it holds the one that failed. With
    // btn_register and cb_agree found but et_license absent, the message names et_license and the
    // last three lookups are skipped.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_license;
      EditText etLicense = ViewBindings.findChildViewById(rootView, id);
      if (etLicense == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_passcode;
      EditText etPasscode = ViewBindings.findChildViewById(rootView, id);
      if (etPasscode == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new FragmentRegisterBinding((LinearLayout) rootView, btnRegister, cbAgree, etLicense, etNumber, etPasscode, tvAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
