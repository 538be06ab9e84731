package com.ai.bss.components.common.model;

import java.util.List;

/**
 * Stand-in for the maker's framework class, which no registry serves: one page of rows with the
 * total count of rows.
 */
public class PageBean<T> {

    private final List<T> rows;

    private final long total;

    private final int pageNumber;

    private final int pageSize;

    public PageBean(List<T> rows, long total, int pageNumber, int pageSize) {
        this.rows = rows;
        this.total = total;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public List<T> getRows() {
        return rows;
    }

    public long getTotal() {
        return total;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}
