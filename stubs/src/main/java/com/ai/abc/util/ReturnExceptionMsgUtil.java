package com.ai.abc.util;

import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the maker's framework class, which no registry serves: the text of an exception for
 * a failure response.
 */
public class ReturnExceptionMsgUtil {

    public static String getExceptionMsg(HttpServletResponse response, Exception e) {
        return e.toString();
    }
}
