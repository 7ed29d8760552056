package com.garravex.haiwaiu.threelevellinkage;

import android.util.TypedValue;
import android.view.View;

import com.garravex.haiwaiu.R;

import java.util.Locale;

/**
 * The date picker of R.layout.timepicker: year, month and day wheels. The day wheel always holds
 * the days of the chosen month (leap years included) and follows changes of year and month.
 */
public class WheelMain {

    public static final int START_YEAR = 1900;
    public static final int END_YEAR = 2100;
    private static final int MIN_TEXT_SIZE_SP = 14;

    /** Screen height in pixels, set before initDateTimePicker; sizes the wheels' text. */
    public int screenheight;

    private final View view;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;

    public WheelMain(View view) {
        this.view = view;
        wvYear = (WheelView) view.findViewById(R.id.wv_year);
        wvMonth = (WheelView) view.findViewById(R.id.wv_month);
        wvDay = (WheelView) view.findViewById(R.id.wv_day);
        OnWheelChangedListener updateDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        wvYear.addChangingListener(updateDays);
        wvMonth.addChangingListener(updateDays);
    }

    /**
     * Shows the date: month is 0-based as in Calendar.MONTH. A year outside START_YEAR..END_YEAR
     * is moved to the nearest end and a day past the month's end to its last day.
     */
    public void initDateTimePicker(int year, int month, int day) {
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                view.getResources().getDisplayMetrics());
        int textSize = Math.max((int) minSize, screenheight / 100 * 3);

        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        wvYear.setCyclic(false);
        wvYear.setLabel("年");
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        wvMonth.setCyclic(true);
        wvMonth.setLabel("月");
        wvDay.setCyclic(true);
        wvDay.setLabel("日");
        for (WheelView wheel : new WheelView[] {wvYear, wvMonth, wvDay}) {
            wheel.setTextSize(textSize);
        }

        wvYear.setCurrentItem(year - START_YEAR);
        wvMonth.setCurrentItem(month);
        updateDays();
        wvDay.setCurrentItem(day - 1);
    }

    /** The chosen date as yyyy-MM-dd. */
    public String getTime() {
        return String.format(Locale.US, "%d-%02d-%02d", selectedYear(), selectedMonth(),
                wvDay.getCurrentItem() + 1);
    }

    private int selectedYear() {
        return START_YEAR + wvYear.getCurrentItem();
    }

    private int selectedMonth() {
        return wvMonth.getCurrentItem() + 1;
    }

    /** Gives the day wheel the days of the chosen month, keeping the day where it still exists. */
    private void updateDays() {
        int days = daysInMonth(selectedYear(), selectedMonth());
        WheelAdapter adapter = wvDay.getAdapter();
        if (adapter == null || adapter.getItemsCount() != days) {
            wvDay.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
        }
    }

    static int daysInMonth(int year, int month) {
        switch (month) {
            case 2:
                boolean leap = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }
}
