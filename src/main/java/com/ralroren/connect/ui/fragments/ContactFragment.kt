/*
 * Inflates the About layout, sets its text from the string resource held in text, and pops the
 * navigation back stack when the back arrow is tapped. Subclasses change only text, which is read
 * while the view is created.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentAboutBinding

/**
 * Contact details, on the About screen's layout: a back arrow and a text.
 */
open class ContactFragment : Fragment() {
    protected open val text = R.string.contact_text

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAboutBinding.inflate(inflater).apply {
            tvAbout.setText(text)
            ivBack.setOnClickListener { findNavController().popBackStack() }
        }.root
}
