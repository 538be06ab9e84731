/*
 * Declares the command that records a reported work order result and answers with a work task.
 */
package com.ai.bss.work.service.api;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.work.task.model.common.WorkOrder;
import com.ai.bss.work.task.model.common.WorkTask;

public interface WorkOrderCommand {

    CommonResponse<WorkTask> reportWorkOrderResult(CommonRequest<WorkOrder> workOrderRequest) throws Throwable;
}
