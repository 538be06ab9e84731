/*
 * Default WorkOrderProcessor that does no result handling and returns the task already linked to
 * the reported order.
 */
package com.ai.bss.work.service.processor;

import com.ai.bss.work.service.api.WorkOrderProcessor;
import com.ai.bss.work.task.model.common.WorkOrder;
import com.ai.bss.work.task.model.common.WorkTask;

import org.springframework.stereotype.Service;

@Service
public class CommonWorkOrderProcessor implements WorkOrderProcessor {

    @Override
    public WorkTask whenReportWorkOrderResult(WorkOrder workOrder) throws Exception {

        return workOrder.getWorkTask();
    }
}
