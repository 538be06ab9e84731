package com.ai.bss.work.service.api;

import com.ai.bss.work.task.model.common.WorkOrder;
import com.ai.bss.work.task.model.common.WorkTask;

/**
 * Processes a reported work order result; the order spec names the implementing bean's class.
 */
public interface WorkOrderProcessor {

    /**
     * Returns the task of the order, which the command answers with.
     */
    WorkTask whenReportWorkOrderResult(WorkOrder workOrder) throws Exception;
}
