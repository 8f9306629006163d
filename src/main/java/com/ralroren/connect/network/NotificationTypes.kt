/*
 * Named integer codes for notification types; the values are sparse rather than sequential, so
 * gaps between them are expected.
 */
package com.ralroren.connect.network

object NotificationTypes {
    const val LOW_VOLTAGE = 1
    const val STEAL_ALERT = 2
    const val BATTERY_DISCONNECTED = 8
    const val TOW_MODE = 11
    const val BABY_LEFT_BEHIND = 13
    const val IGN_ON = 20
    const val IGN_OFF = 21
}
