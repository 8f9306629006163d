/*
 * Binds a fixed list of trip records to rows of ReportDetailItemBinding. Each row shows the trip's
 * times, addresses, distance, duration and speeds, and a tap on the row passes that trip's record
 * to the ReportCallback. The adapter has no update method, so showing other trips needs a new
 * adapter.
 */
package com.ralroren.connect.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralroren.connect.callback.ReportCallback
import com.ralroren.connect.databinding.ReportDetailItemBinding
import com.ralroren.connect.datamodels.ReportDetailData

/**
 * One row per trip of the day; a tap reports the trip.
 */
class ReportDetailAdapter(
    private val tripList: List<ReportDetailData>,
    private val reportCallback: ReportCallback
) : RecyclerView.Adapter<ReportDetailAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ReportDetailItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ReportDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Each field is copied into its view as it is, with no formatting. The listener captures this
     * position's item and is set again on every bind, so a recycled holder never reports the trip
     * it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = tripList[position]
        with(holder.binding) {
            tvStart.text = item.StartTime
            tvStartDetail.text = item.AddressFrom
            tvEnd.text = item.EndTime
            tvEndDetail.text = item.AddressTo
            tvKiloMeter.text = item.Kilometer
            tvTimeCount.text = item.TripDuration
            tvKiloMeterPer.text = item.AverageSpeed
            tvMaxSpeed.text = item.TopSpeed
        }
        holder.itemView.setOnClickListener {
            reportCallback.onReportDetailsClick(item)
        }
    }

    override fun getItemCount(): Int = tripList.size
}
