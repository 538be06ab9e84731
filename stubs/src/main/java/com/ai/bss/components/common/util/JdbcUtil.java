package com.ai.bss.components.common.util;

import com.ai.bss.components.common.model.PageBean;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the maker's framework class, which no registry serves: paged queries over
 * JdbcTemplate, pages numbered from 1.
 */
@Component
public class JdbcUtil {

    @Autowired
    JdbcTemplate jdbcTemplate;

    public <T> PageBean<T> getCustomerPageDto(String sql, Object[] params, RowMapper<T> rowMapper,
                                              String countSql, Object[] countParams, int page, int size) {
        Long total = jdbcTemplate.queryForObject(countSql, Long.class, countParams);
        Object[] pageParams = Arrays.copyOf(params, params.length + 2, Object[].class);
        pageParams[params.length] = size;
        pageParams[params.length + 1] = (page - 1) * size;
        List<T> rows = jdbcTemplate.query(sql + " LIMIT ? OFFSET ?", rowMapper, pageParams);
        return new PageBean<>(rows, total, page, size);
    }
}
