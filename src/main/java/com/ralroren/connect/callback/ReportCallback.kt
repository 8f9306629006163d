/*
 * Report click listener; empty default bodies let implementers override only the clicks they
 * handle.
 */
package com.ralroren.connect.callback

import com.ralroren.connect.datamodels.ReportData
import com.ralroren.connect.datamodels.ReportDetailData

interface ReportCallback {

    fun onReportClick(reportData: ReportData) {

    }

    fun onReportDetailsClick(reportDetailData: ReportDetailData) {

    }

}
