/*
 * Declares read access to work shifts by id, by work org or by validity, plus a paged search that
 * takes a condition map and answers its rows as maps rather than entities.
 */
package com.ai.bss.work.service.api;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.work.task.model.common.WorkShift;

import java.util.List;
import java.util.Map;

public interface WorkShiftQuery {

    CommonResponse<WorkShift> loadWorkShift(CommonRequest<Long> workShiftIdRequest);

    CommonResponse<PageBean<Map<String, Object>>> queryWorkShift(CommonRequest<Map<String, Object>> conditionMapRequest);

    CommonResponse<List<WorkShift>> loadWorkShiftByWorkOrgId(CommonRequest<String> workOrgIdRequest);

    CommonResponse<List<WorkShift>> loadWorkShiftForValid();
}
