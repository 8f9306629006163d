/*
 * Named numeric error codes: 400 for validation, and values from 602 to 612 named for specific
 * login, code and access failures.
 */
package com.ralroren.connect.network

object ErrorCodes {
    const val ERROR_WRONG_LICENSE_PLATE = 602
    const val ERROR_WRONG_PHONE = 603
    const val ERROR_WRONG_CODE_4_TIMES = 604
    const val ERROR_TRY_LATER = 605
    const val ERROR_WRONG_CODE = 607
    const val ERROR_ACCESS_DENIED = 608
    const val ERROR_WRONG_OTP = 611
    const val ERROR_USER_NOT_EXIST = 612
    const val VALIDATION_ERROR = 400
}
