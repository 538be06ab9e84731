package com.ai.abc.api.model;

/**
 * Stand-in for the maker's framework class, which no registry serves: the answer of a service, a
 * code with its message and the data.
 */
public class CommonResponse<T> {

    public static final String SUCCESS_CODE = "0";

    private String code;

    private String message;

    private T data;

    public static <T> CommonResponse<T> ok(T data) {
        CommonResponse<T> response = new CommonResponse<>();
        response.code = SUCCESS_CODE;
        response.message = "success";
        response.data = data;
        return response;
    }

    public static <T> CommonResponse<T> fail(String code, String message) {
        CommonResponse<T> response = new CommonResponse<>();
        response.code = code;
        response.message = message;
        return response;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
