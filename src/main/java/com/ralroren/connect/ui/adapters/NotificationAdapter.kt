/*
 * Shows a list of event-history messages in a RecyclerView, where each row binds the message's
 * converted time, event name and address. A tap on a row passes that row's message to the
 * callback. The list is only read by index and size, so the owner must notify the adapter when it
 * changes.
 */
package com.ralroren.connect.ui.adapters

import android.content.Context
import android.icu.text.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralroren.connect.callback.NotificationCallback
import com.ralroren.connect.databinding.NotificationItemBinding
import com.ralroren.connect.network.GetEventHistoryMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NotificationAdapter(
    private val notificationList: List<GetEventHistoryMessage>,
    var context: Context,
    private val notificationCallback: NotificationCallback
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetEventHistoryMessage) {
            setUi(item, binding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = notificationList[position]
        holder.bind(item)
        // The listener is reset on every bind, so a recycled view reports the item now at its
        // position rather than the one it showed before.
        holder.itemView.setOnClickListener {
            notificationCallback.onNotificationClick(item)
        }
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    private fun setUi(item: GetEventHistoryMessage, binding: NotificationItemBinding) {
        binding.tvDate.text = formatDate(item.MessageTime)
        binding.tvTow.text = item.EventName
        binding.tvAddress.text = item.Address
    }

    // Parses a GMT timestamp and renders it in the Asia/Jerusalem time zone
    private fun formatDate(inputDate: String): String {
        // The hh and a fields make the input a 12-hour clock, so 02:30:00 PM is read as 14:30 GMT.
        val inputFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("GMT")

        // An input that does not match the pattern, or a null parse result, shows the literal text
        // "Error" instead of throwing.
        val date = try {
            inputFormat.parse(inputDate) ?: return "Error"
        } catch (e: Exception) {
            return "Error"
        }

        val locale = Locale.getDefault()
        val timeZone = android.icu.util.TimeZone.getTimeZone("Asia/Jerusalem")

        // Uses a full date style with a short time style. Wording and order follow the device
        // locale, while the clock time follows the zone set on the next line.
        val dateFormat =
            DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT, locale)
        dateFormat.timeZone = timeZone

        return dateFormat.format(date)
    }


}
