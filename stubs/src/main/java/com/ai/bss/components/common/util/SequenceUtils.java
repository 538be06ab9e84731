package com.ai.bss.components.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the maker's framework class, which no registry serves: ids made of the formatted
 * time and a counter, so that ids made in the same millisecond differ.
 */
public class SequenceUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String generateFormatSequence(Date date, Class<?> objectClass) {
        int sequence = Math.floorMod(COUNTER.getAndIncrement(), 10000);
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date) + String.format("%04d", sequence);
    }
}
