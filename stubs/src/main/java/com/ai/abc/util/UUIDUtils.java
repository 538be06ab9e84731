package com.ai.abc.util;

import java.util.UUID;

/**
 * Stand-in for the maker's framework class, which no registry serves.
 */
public class UUIDUtils {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
