package com.ai.abc.api.model;

/**
 * Stand-in for the maker's framework class, which no registry serves: a request carrying its data
 * and, for queries, the page wanted.
 */
public class CommonRequest<T> {

    private T data;

    private int pageNumber;

    private int pageSize;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
