/*
 * Hosts the five bottom tabs and puts the chosen tab's fragment into frame_container through the
 * child fragment manager. Every tap and the first display both go through showTab. showTab writes
 * the tab back to the shared Constants.mainClick, marks only the matching tab view as selected and
 * replaces the child fragment with a new instance.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentDetailsBinding
import com.ralroren.connect.utils.Constants

/**
 * The signed-in screen: the bottom bar switches the tab shown in frame_container. The first tab
 * follows Constants.mainClick, and each tap stores the tab there.
 */
class DetailsFragment : Fragment() {
    private lateinit var mBinding: FragmentDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentDetailsBinding.inflate(inflater)
        inIt()
        return mBinding.root
    }

    private fun inIt() {
        with(mBinding) {
            tabMain.setOnClickListener { showTab(Constants.HOME) }
            tabMap.setOnClickListener { showTab(Constants.LOCATION) }
            tabReport.setOnClickListener { showTab(Constants.HISTORY) }
            tabAlert.setOnClickListener { showTab(Constants.NOTIFICATION) }
            tabSettings.setOnClickListener { showTab(Constants.SETTINGS) }
        }
        showTab(Constants.mainClick)
    }

    /**
     * Any value other than the four named tabs falls through to the home tab, so an unknown
     * Constants.mainClick opens MainFragment. A new fragment is built on each call, so returning
     * to a tab starts it afresh, including its data load.
     */
    private fun showTab(tab: Int) {
        Constants.mainClick = tab
        val (fragment, tabView) = when (tab) {
            Constants.LOCATION -> MapFragment() to mBinding.tabMap
            Constants.HISTORY -> ReportFragment() to mBinding.tabReport
            Constants.NOTIFICATION -> NotificationsFragment() to mBinding.tabAlert
            Constants.SETTINGS -> SettingsFragment() to mBinding.tabSettings
            else -> MainFragment() to mBinding.tabMain
        }
        listOf(mBinding.tabMain, mBinding.tabMap, mBinding.tabReport, mBinding.tabAlert, mBinding.tabSettings)
            .forEach { it.isSelected = it == tabView }
        childFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit()
    }
}
