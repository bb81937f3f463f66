package com.solmelia.android_zoren.view

import java.util.Calendar

/**
 * Period ends for the port schedule search, written like the date picker's dates
 * (year/month/day, unpadded, e.g. 2024/3/7) so date_fm/date_to keep one format.
 */
object DateUtils {

    /**
     * Today.
     */
    fun getToday(): String? {
        return format(Calendar.getInstance())
    }

    /**
     * One week after today.
     */
    fun getWeek(): String? {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        return format(calendar)
    }

    /**
     * 30 days after today.
     */
    fun getDays(): String? {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 30)
        return format(calendar)
    }

    private fun format(calendar: Calendar): String {
        return calendar.get(Calendar.YEAR).toString() + "/" +
                (calendar.get(Calendar.MONTH) + 1).toString() + "/" +
                calendar.get(Calendar.DAY_OF_MONTH).toString()
    }
}
