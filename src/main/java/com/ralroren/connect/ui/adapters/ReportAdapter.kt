/*
 * Turns a fixed list of daily report items into rows. onCreateViewHolder inflates one row binding
 * per holder. onBindViewHolder fills its seven texts, colors the root and sets a tap listener.
 * getItemCount limits positions to the list's size.
 */
package com.ralroren.connect.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralroren.connect.R
import com.ralroren.connect.callback.ReportCallback
import com.ralroren.connect.databinding.ReportItemViewBinding
import com.ralroren.connect.datamodels.ReportData

/**
 * One row per day's summary; weekend days get their own background. A tap reports the day.
 */
class ReportAdapter(
    private val reportList: List<ReportData>,
    var context: Context,
    private val reportCallback: ReportCallback
) : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {

    /**
     * Keeps the row's binding, so binding a reused holder needs no view lookups.
     */
    inner class ViewHolder(val binding: ReportItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ReportItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = reportList[position]
        with(holder.binding) {
            // The date arrives with a time of day, which a daily row leaves out.
            tvDate.text = item.date.substringBefore(' ')
            tvDistance.text = item.km.toString()
            tvNumber.text = item.stops.toString()
            tvDrivingTime.text = item.drivingTime
            tvParkingTime.text = item.parkingTime
            tvAverageSpeed.text = item.averageSpeed.toString()
            tvMaxSpeed.text = item.maxSpeed.toString()
            // A color is set on every bind because holders are reused. Setting only the weekend
            // color would leave it on weekday rows that reuse the holder.
            root.setBackgroundColor(context.getColor(if (item.isWeekend) R.color.row_weekend else R.color.row))
        }
        /**
         * The listener is replaced on every bind, so a recycled holder reports the item it now
         * shows, not the one it showed before.
         */
        holder.itemView.setOnClickListener {
            reportCallback.onReportClick(item)
        }
    }

    override fun getItemCount(): Int = reportList.size
}
