/*
 * Creates, updates and bulk-deletes work shifts through WorkShiftRepository, wrapping each result
 * in a CommonResponse.
 */
package com.ai.bss.work.service;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.work.repository.task.WorkShiftRepository;
import com.ai.bss.work.service.api.WorkShiftCommand;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.common.WorkShift;
import com.alibaba.fastjson.JSON;

import java.util.List;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WorkShiftCommandImpl implements WorkShiftCommand {

    private static final Logger log = LoggerFactory.getLogger(WorkShiftCommandImpl.class);

    @Autowired
    WorkShiftRepository workShiftRepository;

    @Override
    public CommonResponse<WorkShift> createWorkShift(CommonRequest<WorkShift> workShiftCommonRequest) {
        // save persists a new shift or merges an existing one according to the entity's id state,
        // and the returned instance is the managed one.
        WorkShift workShiftResult = workShiftRepository.save(workShiftCommonRequest.getData());
        return CommonResponse.ok(workShiftResult);
    }

    @Override
    public CommonResponse<WorkShift> modifyWorkShift(CommonRequest<WorkShift> workShiftCommonRequest) {
        // Rejects a null request or a shift id of zero or less with WorkShiftIdIsNull; a positive
        // id goes on to save.
        if(workShiftCommonRequest == null || workShiftCommonRequest.getData().getWorkShiftId() <= 0)
            throw new ComponentBusinessException(CommonResponse.fail(WorkManagementResponseCode.WorkShiftIdIsNull.getCode(),
                    WorkManagementResponseCode.WorkShiftIdIsNull.getMessage()));
        WorkShift workShiftResult = workShiftRepository.save(workShiftCommonRequest.getData());
        return CommonResponse.ok(workShiftResult);
    }

    /**
     * The derived delete query needs a transaction, which this javax annotation provides for the
     * call.
     */
    @Transactional
    @Override
    public CommonResponse<WorkShift> deleteWorkShift(CommonRequest<List<Long>> workShiftIdListRequest) {
        log.info("workShiftIdListRequest: \n{}", JSON.toJSONString(workShiftIdListRequest, true));
        // Ids that match no shift are ignored, and the response is ok(null) however many rows were
        // removed.
        workShiftRepository.deleteByWorkShiftIdIn(workShiftIdListRequest.getData());
        return CommonResponse.ok(null);
    }
}
