/*
 * Loads the ApprovalTask whose id equals the order's workTaskId. It copies "approvalResult" and
 * "approvalComment" from the order's char value set JSON onto that task and returns it without
 * saving it here.
 */
package com.ai.bss.work.service.processor.approval;

import com.ai.bss.components.common.util.JsonUtils;
import com.ai.bss.work.repository.approval.ApprovalTaskRepository;
import com.ai.bss.work.service.api.WorkOrderProcessor;
import com.ai.bss.work.task.model.approval.ApprovalTask;
import com.ai.bss.work.task.model.common.WorkOrder;
import com.ai.bss.work.task.model.common.WorkTask;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 根据ReportWorkOrder的结果来更新ApprovalTask
 */
@Service
public class ApprovalIWorkOrderProcessor implements WorkOrderProcessor {

    @Autowired
    ApprovalTaskRepository approvalTaskRepository;

    @Override
    public WorkTask whenReportWorkOrderResult(WorkOrder workOrder) throws Exception {
        // When no task has that id, the result is null and the next line throws
        // NullPointerException.
        ApprovalTask approvalTask = approvalTaskRepository.findById(workOrder.getWorkTaskId()).orElse(null);

        approvalTask.setApprovalResult(JsonUtils.fetchJsonValueString(
                workOrder.getCharValueSet(), "approvalResult"
        ));
        approvalTask.setApprovalComment(JsonUtils.fetchJsonValueString(
                workOrder.getCharValueSet(), "approvalComment"
        ));

        return approvalTask;
    }
}
