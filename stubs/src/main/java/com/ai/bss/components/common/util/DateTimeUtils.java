package com.ai.bss.components.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the maker's framework class, which no registry serves.
 */
public class DateTimeUtils {

    public static String getDateTimeString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
