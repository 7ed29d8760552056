package com.garravex.haiwaiu.threelevellinkage;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks text against a date pattern.
 */
public class JudgeDate {

    private JudgeDate() {
    }

    /**
     * Whether the whole text is a real date in the SimpleDateFormat pattern, read non-leniently
     * (so "2015-02-30" is not). False for empty text.
     */
    public static boolean isDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(text, position) != null && position.getIndex() == text.length();
    }
}
