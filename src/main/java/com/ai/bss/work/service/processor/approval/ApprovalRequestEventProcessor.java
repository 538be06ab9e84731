/*
 * Turns a generic work event into a stored ApprovalRequestEvent. It builds an ApprovalTaskSpec
 * from the organization's spec for the policy's spec type, then creates the approval task and its
 * orders through WorkTaskHelper. The task and every order are reassigned to the approval employee,
 * and the task is saved. Only after that is the event marked "SUC" and saved again.
 */
package com.ai.bss.work.service.processor.approval;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.components.common.util.ComponentReflectionUtils;
import com.ai.bss.work.repository.approval.ApprovalRequestEventRepository;
import com.ai.bss.work.repository.approval.ApprovalTaskRepository;
import com.ai.bss.work.repository.task.WorkTaskSpecRepository;
import com.ai.bss.work.service.ability.WorkTaskAbility;
import com.ai.bss.work.service.api.EventProcessorInterface;
import com.ai.bss.work.service.helper.WorkTaskHelper;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.approval.ApprovalRequestEvent;
import com.ai.bss.work.task.model.approval.ApprovalTask;
import com.ai.bss.work.task.model.approval.ApprovalTaskSpec;
import com.ai.bss.work.task.model.common.WorkEvent;
import com.ai.bss.work.task.model.common.WorkTask;
import com.ai.bss.work.task.model.common.WorkTaskSpec;
import com.ai.bss.work.task.model.common.WorkTaskSpecPolicy;

import java.text.ParseException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApprovalRequestEventProcessor implements EventProcessorInterface {

    private static final Logger log = LoggerFactory.getLogger(ApprovalRequestEventProcessor.class);

    @Autowired
    ApprovalTaskRepository approvalTaskRepository;

    @Autowired
    ApprovalRequestEventRepository approvalRequestEventRepository;

    @Autowired
    WorkTaskSpecRepository workTaskSpecRepository;

    @Autowired
    WorkTaskAbility workTaskAbility;

    /**
     * 根据workEvent 以及对应的 workTaskSpecPolicy 创建审批任务
     */
    public CommonResponse<WorkTask> handleWorkEvent(CommonResponse response, WorkEvent requestWorkEvent, WorkTaskSpecPolicy workTaskSpecPolicy) throws ParseException, ReflectiveOperationException {

        // The cast holds because createExtendEventObject instantiates the class it is given.
        ApprovalRequestEvent approvalRequestEvent = (ApprovalRequestEvent) WorkTaskHelper.createExtendEventObject(
                requestWorkEvent, ApprovalRequestEvent.class);

        // The event is saved before any check, so it stays stored even when the approver check
        // below throws.
        approvalRequestEventRepository.save(approvalRequestEvent);

        //查找现有的ApprovalTask Spec
        ApprovalTaskSpec approvalTaskSpec = new ApprovalTaskSpec();

        // The spec is chosen by the event's organization role and the policy's spec type. Its
        // fields and char values are then copied into an ApprovalTaskSpec, so approval-specific
        // attributes are available to template macros.
        WorkTaskSpec workTaskSpec = workTaskAbility.findWorkTaskSpecByOrgIdAndSpecType(
                requestWorkEvent.getWorkOrgRoleId(), workTaskSpecPolicy.getWorkSpecTypeId());
        ComponentReflectionUtils.copyAttributeFromParent(workTaskSpec, approvalTaskSpec);
        ComponentReflectionUtils.setAttributesByValueCharSet(approvalTaskSpec, workTaskSpec.getCharValueSet());

        //创建WorkTask以及WorkOrder
        ApprovalTask workTask = (ApprovalTask) WorkTaskHelper.newWorkTaskAndOrder(approvalRequestEvent, approvalTaskSpec,
                new Date(), ApprovalTask.class);
        // The check runs after the task is built but before it is saved, so a missing approver
        // leaves no task stored.
        if (approvalRequestEvent.getApprovalEmployeeRoleId() == null) {
            throw new ComponentBusinessException(CommonResponse.fail(
                    WorkManagementResponseCode.EmployeeIdIsNull.getCode(), WorkManagementResponseCode.EmployeeIdIsNull.getMessage()));
        }
        // This replaces the employee role id that task and order creation took from the event, so
        // the approver owns the task and every order.
        workTask.setWorkEmployeeRoleId(approvalRequestEvent.getApprovalEmployeeRoleId());
        workTask.getWorkOrderList().forEach(item -> item.setWorkEmployeeRoleId(approvalRequestEvent.getApprovalEmployeeRoleId()));

        workTask.setRelateWorkTaskId(approvalRequestEvent.getRelateWorkTaskId());

        workTask.setWorkEvent(approvalRequestEvent);

        approvalTaskRepository.save(workTask);

        //更改event的状态
        approvalRequestEvent.setProcessStatus("SUC");
        approvalRequestEventRepository.save(approvalRequestEvent);

        return CommonResponse.ok(workTask);

    }
}
