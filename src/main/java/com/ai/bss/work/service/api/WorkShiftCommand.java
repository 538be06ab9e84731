/*
 * Declares commands that create, modify and delete work shifts; deletion takes a list of shift
 * ids, and every answer wraps a WorkShift.
 */
package com.ai.bss.work.service.api;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.work.task.model.common.WorkShift;

import java.util.List;

public interface WorkShiftCommand {

    CommonResponse<WorkShift> createWorkShift(CommonRequest<WorkShift> workShiftCommonRequest);

    CommonResponse<WorkShift> modifyWorkShift(CommonRequest<WorkShift> workShiftCommonRequest);

    CommonResponse<WorkShift> deleteWorkShift(CommonRequest<List<Long>> workShiftIdListRequest);
}
