package com.garravex.haiwaiu.threelevellinkage;

import java.util.Locale;

/**
 * Wheel adapter for the whole numbers from min to max, both included, each shown with a
 * String.format pattern ("%d" unless given, e.g. "%02d").
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format == null ? "%d" : format;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.format(Locale.US, format, minValue + index);
    }

    @Override
    public int getMaximumLength() {
        int min = String.format(Locale.US, format, minValue).length();
        int max = String.format(Locale.US, format, maxValue).length();
        return Math.max(min, max);
    }
}
