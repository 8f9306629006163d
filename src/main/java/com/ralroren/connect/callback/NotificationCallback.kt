/*
 * Lets a listener react when a notification history item is clicked.
 */
package com.ralroren.connect.callback

import com.ralroren.connect.network.GetEventHistoryMessage

interface NotificationCallback {
    fun onNotificationClick(item: GetEventHistoryMessage)
}
