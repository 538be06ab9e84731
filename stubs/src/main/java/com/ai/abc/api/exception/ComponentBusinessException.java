package com.ai.abc.api.exception;

import com.ai.abc.api.model.CommonResponse;

/**
 * Stand-in for the maker's framework class, which no registry serves: a business failure carrying
 * the failure response to give back.
 */
public class ComponentBusinessException extends RuntimeException {

    private final CommonResponse response;

    public ComponentBusinessException(CommonResponse response) {
        super(response.getCode() + " " + response.getMessage());
        this.response = response;
    }

    public CommonResponse getResponse() {
        return response;
    }
}
