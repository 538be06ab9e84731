package com.ai.abc.api.model;

/**
 * Stand-in for the maker's framework class, which no registry serves: the framework's own failure
 * codes.
 */
public enum CommonResponseCode {

    ServerError("500", "Server error: ");

    private final String code;

    private final String message;

    CommonResponseCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
