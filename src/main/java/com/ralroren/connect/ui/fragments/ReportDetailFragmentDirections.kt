/*
 * Builds the navigation action that carries a ReportDetailData from the report detail screen to
 * the report map screen. Callers get a NavDirections from the companion factory. The private data
 * class holds the item, and when the navigation component asks for arguments it packs the item
 * into a Bundle under the key "tripItem".
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralroren.connect.R
import com.ralroren.connect.datamodels.ReportDetailData
import java.io.Serializable

class ReportDetailFragmentDirections private constructor() {
  private data class ActionReportDetailFragmentToReportMapFragment(
    public val tripItem: ReportDetailData
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_reportDetailFragment_to_reportMapFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the class, not the instance, so the same branch is taken on every call.
        // Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(ReportDetailData::class.java)) {
          result.putParcelable("tripItem", this.tripItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportDetailData::class.java)) {
          result.putSerializable("tripItem", this.tripItem as Serializable)
        } else {
          throw UnsupportedOperationException(ReportDetailData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionReportDetailFragmentToReportMapFragment(tripItem: ReportDetailData):
        NavDirections = ActionReportDetailFragmentToReportMapFragment(tripItem)
  }
}
