/*
 * Draws a month into a grid of 7 columns and weekRows + 1 rows: row 0 holds the weekday names and
 * each further row one week. The month field, kept at the 1st, is the single source for
 * leadingDays, weekRows and dayAt. onMeasure, onDraw and onTouchEvent share the same cell
 * arithmetic, so a tap maps back to the day drawn there. The checked day is matched by exact
 * milliseconds, marked days by yyyy-MM-dd strings.
 */
package com.demo.baselibrary.utils.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.demo.baselibrary.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Month grid calendar drawn on a Canvas: a weekday header (Sunday first) and one row per week, with
 * the trailing and leading days of the neighbouring months filling the first and last week. Days
 * given to {@link #setIntervalList(List)} are marked; a tapped day becomes the checked day and is
 * reported to the {@link OnItemSelectListener}.
 */
public class CalendarView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Locale.US keeps ASCII digits so a formatted cell equals a zero-padded yyyy-MM-dd entry; an
     * entry without padding never matches.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * getShortWeekdays is indexed by the Calendar constants 1 to 7 with an empty element 0, hence
     * the SUNDAY + column lookup in onDraw.
     */
    private final String[] weekNames = DateFormatSymbols.getInstance().getShortWeekdays();

    private final int weekTextColor;
    private final float weekTextSize;
    private final int nowMonthDayTextColor;
    private final int lastMonthDayTextColor;
    private final int nextMonthDayTextColor;
    private final float monthDayTextSize;
    private final int checkDayCircleColor;
    private final int checkDayIntervalColor;
    private final float circleRadius;

    /** First day of the shown month, at 00:00. */
    private final Calendar month = Calendar.getInstance();
    private final Set<String> intervalDays = new HashSet<>();
    /**
     * Midnight millis of the checked day as produced by dayAt, or 0; being absolute, it also
     * highlights that day in a neighbouring month's cells.
     */
    private long checkTime;
    private OnItemSelectListener onItemSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        weekTextColor = a.getColor(R.styleable.CalendarView_weekTextColor, ContextCompat.getColor(context, R.color.c333333));
        weekTextSize = a.getDimension(R.styleable.CalendarView_weekTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        nowMonthDayTextColor = a.getColor(R.styleable.CalendarView_nowMonthDayTextColor, ContextCompat.getColor(context, R.color.c333333));
        lastMonthDayTextColor = a.getColor(R.styleable.CalendarView_lastMonthDayTextColor, ContextCompat.getColor(context, R.color.cb0b0b0));
        nextMonthDayTextColor = a.getColor(R.styleable.CalendarView_nextMonthDayTextColor, ContextCompat.getColor(context, R.color.cb0b0b0));
        monthDayTextSize = a.getDimension(R.styleable.CalendarView_monthDayTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        checkDayCircleColor = a.getColor(R.styleable.CalendarView_checkDayCircleColor, ContextCompat.getColor(context, R.color.c006cff));
        checkDayIntervalColor = a.getColor(R.styleable.CalendarView_checkDayIntervalColor, ContextCompat.getColor(context, R.color.calenDarBa));
        circleRadius = a.getDimension(R.styleable.CalendarView_circleRadius, 16 * density);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        setYearMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    /**
     * Shows a month.
     *
     * @param month 1 (January) to 12
     */
    public void setYearMonth(int year, int month) {
        // clear() drops the time of day left by getInstance, so month and every clone made by
        // dayAt sit at 00:00 and compare exactly with checkTime.
        this.month.clear();
        this.month.set(year, month - 1, 1);
        // The number of week rows, 4 to 6, depends on the month, so the height has to be measured
        // again.
        requestLayout();
        invalidate();
    }

    /** Marks the days given as "yyyy-MM-dd", replacing the marks set before. */
    public void setIntervalList(List<String> dates) {
        intervalDays.clear();
        intervalDays.addAll(dates);
        invalidate();
    }

    /** Clears the checked day and the marked days. */
    public void reset() {
        checkTime = 0;
        intervalDays.clear();
        invalidate();
    }

    /** The checked day at 00:00 in milliseconds, or 0 when no day is checked. */
    public long getCheckTime() {
        return checkTime;
    }

    public void setOnItemClickListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /** Days before the 1st of the month in its first week row. */
    private int leadingDays() {
        // Example: a month whose 1st is a Wednesday has DAY_OF_WEEK 4, giving 4 - 1 = 3 days of
        // the previous month before it.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int weekRows() {
        // Rounds the filled cells up to whole weeks: (3 + 31 + 6) / 7 = 5 rows, while a 28-day
        // month starting on Sunday gives 34 / 7 = 4.
        return (leadingDays() + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    /** Grid cell index (0 = first cell of the first week row) to its day. */
    private Calendar dayAt(int index) {
        Calendar day = (Calendar) month.clone();
        // With 3 leading days, index 0 adds -3 and lands three days before the 1st; Calendar
        // carries days across month and year ends.
        day.add(Calendar.DAY_OF_MONTH, index - leadingDays());
        return day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 2.5f * circleRadius) : MeasureSpec.getSize(widthMeasureSpec);
        // Without a width limit, each column is 2.5 radii wide. Cells are square: width 700 gives
        // 100 per row, so 5 week rows plus the header ask for 600, which resolveSize lets the
        // parent cap.
        setMeasuredDimension(width, resolveSize(width / 7 * (weekRows() + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = weekRows();
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (rows + 1f);
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.cf3f3f3));
        canvas.drawRect(0, 0, getWidth(), cellHeight, circlePaint);
        textPaint.setColor(weekTextColor);
        textPaint.setTextSize(weekTextSize);
        for (int column = 0; column < 7; column++) {
            drawText(canvas, weekNames[Calendar.SUNDAY + column], column, 0, cellWidth, cellHeight);
        }
        textPaint.setTextSize(monthDayTextSize);
        for (int index = 0; index < rows * 7; index++) {
            Calendar day = dayAt(index);
            int column = index % 7;
            int row = index / 7 + 1;
            // Cells before the 1st compare lower and get the previous-month colour; a later cell
            // in another month can only be the next month, since the grid never reaches further.
            int compared = day.compareTo(month);
            int textColor = compared < 0 ? lastMonthDayTextColor
                    : day.get(Calendar.MONTH) != month.get(Calendar.MONTH) ? nextMonthDayTextColor
                    : nowMonthDayTextColor;
            // The checked circle wins over a mark on the same day and turns the number white.
            if (day.getTimeInMillis() == checkTime) {
                drawCircle(canvas, checkDayCircleColor, column, row, cellWidth, cellHeight);
                textColor = ContextCompat.getColor(getContext(), R.color.cffffff);
            } else if (intervalDays.contains(dayFormat.format(day.getTime()))) {
                drawCircle(canvas, checkDayIntervalColor, column, row, cellWidth, cellHeight);
            }
            textPaint.setColor(textColor);
            drawText(canvas, String.valueOf(day.get(Calendar.DAY_OF_MONTH)), column, row, cellWidth, cellHeight);
        }
    }

    private void drawCircle(Canvas canvas, int color, int column, int row, float cellWidth, float cellHeight) {
        circlePaint.setColor(color);
        canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, circleRadius, circlePaint);
    }

    private void drawText(Canvas canvas, String text, int column, int row, float cellWidth, float cellHeight) {
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs on
        // the row's middle.
        float baseline = (row + 0.5f) * cellHeight - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, (column + 0.5f) * cellWidth, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int rows = weekRows();
            // Subtracting 1 skips the header row: a tap there yields -1 and is ignored.
            int row = (int) (event.getY() / (getHeight() / (rows + 1f))) - 1;
            int column = (int) (event.getX() / (getWidth() / 7f));
            // An ACTION_UP can arrive outside the view after a drag, giving indices beyond the
            // grid.
            if (row >= 0 && row < rows && column >= 0 && column < 7) {
                checkTime = dayAt(row * 7 + column).getTimeInMillis();
                invalidate();
                if (onItemSelectListener != null) {
                    onItemSelectListener.onCalendarItemSelected(this, new Date(checkTime));
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what makes the view receive the later
        // ACTION_UP.
        return true;
    }

    public interface OnItemSelectListener {
        void onCalendarItemSelected(CalendarView view, Date date);
    }
}
