/*
 * Wraps the add-contact form under a LinearLayout: name and phone input fields, import and save
 * buttons, and a back image. A caller either inflates through one of the inflate overloads or
 * binds a view that already exists. bind looks up all five views in a fixed order and builds the
 * object only when every one is found. So a layout missing one of those IDs fails at bind time,
 * not later on a null field.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class FragmentAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnImportContact;

  @NonNull
  public final Button btnSaveContact;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactPhone;

  @NonNull
  public final ImageView ivBack;

  private FragmentAddContactBinding(@NonNull LinearLayout rootView, @NonNull Button btnImportContact, @NonNull Button btnSaveContact, @NonNull EditText etContactName, @NonNull EditText etContactPhone, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnImportContact = btnImportContact;
    this.btnSaveContact = btnSaveContact;
    this.etContactName = etContactName;
    this.etContactPhone = etContactPhone;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops inflate from adding the view itself, though the parent still sets the
    // layout parameters. Attaching happens just below, only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor while id still holds the ID it
    // was looking for. If etContactName is absent, the three lookups after it never run and the
    // message names et_contact_name.
    missingId: {
      id = R.id.btn_import_contact;
      Button btnImportContact = ViewBindings.findChildViewById(rootView, id);
      if (btnImportContact == null) {
        break missingId;
      }

      id = R.id.btn_save_contact;
      Button btnSaveContact = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveContact == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      EditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      EditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast throws if the root is some other view type.
      return new FragmentAddContactBinding((LinearLayout) rootView, btnImportContact, btnSaveContact, etContactName, etContactPhone, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
