package com.ralroren.connect.ui.fragments

import com.ralroren.connect.R

/**
 * The privacy notice, on the same plain screen as ContactFragment.
 */
class PrivacyFragment : ContactFragment() {
    override val text = R.string.privacy_text
}
