package com.garravex.haiwaiu.utils;

public class ExampleUtil {

    /**
     * True for null, an empty text, or one of white space alone.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
