/*
 * Parses and trims date-time strings in the yyyy-MM-dd HH:mm:ss form and computes month boundaries
 * with Calendar, using the device's default time zone and the current system clock.
 */
package com.solmelia.android_zoren.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtils {
    //2020-05-24 15:43:18
   public fun isTime(time:String):Boolean{
       val currentTime = Calendar.getInstance()
       val nowTime=Calendar.getInstance().timeInMillis.toString()
       val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
       // Text that does not match the pattern throws ParseException out of this method.
       currentTime.time=(format.parse(time))
       val inputTime=currentTime.timeInMillis
       // True means the given time is already in the past; a time exactly equal to now gives
       // false.
       if(nowTime.toLong()>inputTime){

           return true
      }else{

           return false
       }

   }

    public  fun stringTimejian(time:String):Int{
        // Takes the text before the first '-' as a year, so "1990-01-01" yields the current year
        // minus 1990; input with no '-' makes substring throw.
        val substring = time.substring(0, time.indexOf("-"))
        val calendar= Calendar.getInstance()
        return calendar.get(Calendar.YEAR)-substring.toInt()
    }
    /**
     * 标准时间格式化 2020-05-13 17:20:25
     * ->2020-05-13 17:20
     */
    public fun stringTime(time:String):String{
        val index= time.indexOf(":")
        // Cuts at the second colon, which drops the seconds; input with fewer than two colons
        // makes substring throw.
        return time.substring(0, time.indexOf(":",index+1))
    }

    public fun stringTime2(time:String):String{
        // Keeps only the date part before the first space.
        return time.substring(0, time.indexOf(" "))
    }

    /**
     * 获取某月的最后一天
     */
    fun getEndTimeOfCurrentMonth(date: Date?): Date? {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = date
        // Reads the real length of the given date's own month, e.g. 29 for February of a leap year
        // and 30 for April.
        val value = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) // 所在月最大天数
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] = value
        setMaxTimeOfDay(calendar)
        return calendar.time
    }


    /**
     * 获取某月的第一天
     */
    fun getStartTimeOfCurrentMonth(date: Date?): Date? {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = date
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] = 1
        setMinTimeOfDay(calendar)
        return calendar.time
    }



    /**
     * 设置当天的时间为最大
     */
    private fun setMaxTimeOfDay(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.MILLISECOND] = 999
    }
    /**
     * 设置当天的时间为最小
     */
    private fun setMinTimeOfDay(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * 字符串类型转日期 类型  String—>Date
     */
    fun strToDate(dateDate:String?): Date? {
        // Only the year-month prefix is read; an unparsable string yields null after the stack
        // trace is printed.
        val format = SimpleDateFormat("yyyy-MM")
        try {
            return format.parse(dateDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }
}
