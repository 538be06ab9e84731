/*
 * Runs a paged search over the wm_work_shift table and returns each row as a map keyed by the
 * column aliases. Filters on organization and name are appended only when the condition map
 * supplies usable values. The list query, a count query wrapped around it and one shared
 * positional parameter array are all passed to JdbcUtil, together with page and size.
 */
package com.ai.bss.work.service.dao;

import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.components.common.util.JdbcUtil;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.stereotype.Repository;

/**
 * 工作班次Dao处理层
 */
@Repository
public class WorkShiftDao {

    private static final Logger log = LoggerFactory.getLogger(WorkShiftDao.class);

    @Autowired
    JdbcUtil jdbcUtil;

    /**
     * 工作班次信息分页查询
     *
     * @param conditionMap 查询条件Map
     */
    public PageBean<Map<String, Object>> selectWorkShift(final Map<String, Object> conditionMap, final int page, final int size) {
        // 取组织id
        String workOrgId = (String) conditionMap.get("workOrgId");
        // Both conditions are cast straight to String, so a non-string value in the map throws
        // ClassCastException.
        String workShiftNameAsLike = (String) conditionMap.get("workShiftNameAsLike");
        List<String> param = new ArrayList<>();
        final StringBuilder selectStringBuilder = new StringBuilder();
        final StringBuilder countStringBuilder = new StringBuilder();
        selectStringBuilder.append("SELECT \n" +
                "    work_shift_id workShiftId,\n" +
                "    work_org_id workOrgId,\n" +
                "    work_shift_name workShiftName\n" +
                "FROM\n" +
                "    wm_work_shift\n" +
                "WHERE 1=1\n");
        // A workOrgId of "0" counts as no organization, so {"workOrgId":"0"} lists shifts of every
        // organization.
        if (StringUtils.isNotBlank(workOrgId) && !workOrgId.equals("0")) {
            selectStringBuilder.append(" and work_org_id = ?\n");
            param.add(workOrgId);
        }

        if (StringUtils.isNotBlank(workShiftNameAsLike)) {
            selectStringBuilder.append(" and work_shift_name like ?\n");
            // The value is wrapped for a substring match, e.g. "早" is bound as "%早%".
            param.add("%" + workShiftNameAsLike + "%");
        }

        // The count query wraps the finished filtered select, so it has to be built after every
        // filter is appended. Both queries then carry the same placeholders, which is why one
        // sqlParam array serves both.
        countStringBuilder.append("SELECT COUNT(1) FROM (").append(selectStringBuilder).append(") a");
        String sql = selectStringBuilder.toString();
        log.info("查询 列表sql {}", sql);
        String countSql = countStringBuilder.toString();
        log.info("分页 sql {}", countSql);
        // The array order follows the order the ? markers were appended: organization first, then
        // name.
        String[] sqlParam = new String[param.size()];
        param.toArray(sqlParam);
        log.info("查询参数 {}", JSON.toJSON(sqlParam));

        return jdbcUtil.getCustomerPageDto(sql, sqlParam, new ColumnMapRowMapper(),
                countSql, sqlParam, page, size);
    }
}
