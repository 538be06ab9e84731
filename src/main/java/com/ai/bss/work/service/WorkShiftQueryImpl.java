/*
 * A read-only service that answers work-shift queries. Each result from WorkShiftRepository or
 * WorkShiftDao is wrapped in a successful CommonResponse. Lookups by id, by work org id and for
 * the valid-shift list go to the repository. Paged condition searches go to the DAO. The service
 * keeps no state beyond the two injected beans.
 */
package com.ai.bss.work.service;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.work.repository.task.WorkShiftRepository;
import com.ai.bss.work.service.api.WorkShiftQuery;
import com.ai.bss.work.service.dao.WorkShiftDao;
import com.ai.bss.work.task.model.common.WorkShift;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WorkShiftQueryImpl implements WorkShiftQuery {

    @Autowired
    WorkShiftRepository workShiftRepository;

    @Autowired
    WorkShiftDao workShiftDao;

    @Override
    public CommonResponse<WorkShift> loadWorkShift(CommonRequest<Long> workShiftIdRequest) {
        // The id is taken from the request's data field.
        Optional<WorkShift> result = workShiftRepository.findById(workShiftIdRequest.getData());
        // A missing shift still returns ok, with null data and no failure code, so callers must
        // check the data for null.
        return result.isPresent() ? CommonResponse.ok(result.get()) : CommonResponse.ok(null);
    }

    @Override
    public CommonResponse<PageBean<Map<String, Object>>> queryWorkShift(CommonRequest<Map<String, Object>> conditionMapRequest) {
        Map<String, Object> conditionMap = conditionMapRequest.getData();
        // The condition map is passed to the DAO unchanged, while the page number and page size
        // come from the request, not from the map.
        PageBean<Map<String, Object>> queryResult = workShiftDao.selectWorkShift(conditionMap, conditionMapRequest.getPageNumber(), conditionMapRequest.getPageSize());
        return CommonResponse.ok(queryResult);
    }

    @Override
    public CommonResponse<List<WorkShift>> loadWorkShiftByWorkOrgId(CommonRequest<String> workOrgIdRequest) {
        List<WorkShift> workShiftList = workShiftRepository.findByWorkOrgId(workOrgIdRequest.getData());
        return CommonResponse.ok(workShiftList);
    }

    @Override
    public CommonResponse<List<WorkShift>> loadWorkShiftForValid() {
        // No parameter is taken, so the repository's findWorkShift query alone decides which
        // shifts come back.
        List<WorkShift> workShiftList = workShiftRepository.findWorkShift();
        return CommonResponse.ok(workShiftList);
    }

}
