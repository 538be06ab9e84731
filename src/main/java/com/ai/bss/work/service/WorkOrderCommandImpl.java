/*
 * Records the reported outcome of a work order and passes it on to that order's processor. The
 * stored order is loaded by id, and the result and characteristic values are copied onto it from
 * the request. Its spec and task are filled in from their repositories when they are missing.
 * WorkTaskHelper then applies the requested status change, and the processor bean named by the
 * spec produces the WorkTask returned to the caller.
 */
package com.ai.bss.work.service;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.components.common.util.ComponentReflectionUtils;
import com.ai.bss.work.repository.task.WorkOrderRepository;
import com.ai.bss.work.repository.task.WorkOrderSpecRepository;
import com.ai.bss.work.repository.task.WorkTaskRepository;
import com.ai.bss.work.service.api.WorkOrderCommand;
import com.ai.bss.work.service.api.WorkOrderProcessor;
import com.ai.bss.work.service.helper.WorkTaskHelper;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.common.WorkOrder;
import com.ai.bss.work.task.model.common.WorkOrderSpec;
import com.ai.bss.work.task.model.common.WorkTask;
import com.alibaba.fastjson.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WorkOrderCommandImpl implements WorkOrderCommand {

    private static final Logger log = LoggerFactory.getLogger(WorkOrderCommandImpl.class);

    @Autowired
    WorkOrderRepository workOrderRepository;

    @Autowired
    WorkOrderSpecRepository workOrderSpecRepository;

    @Autowired
    WorkTaskRepository workTaskRepository;

    @Transactional
    @Override
    public CommonResponse<WorkTask> reportWorkOrderResult(CommonRequest<WorkOrder> workOrderRequest) throws Throwable {
        WorkOrder sourceWorkOrder = workOrderRequest.getData();
        WorkOrder workOrder = workOrderRepository.findById(sourceWorkOrder.getWorkOrderId()).orElse(null);
        // An unknown work order id fails with WorkOrderNotFound before anything is changed.
        if (null == workOrder)
            throw new ComponentBusinessException(CommonResponse.fail(WorkManagementResponseCode.WorkOrderNotFound.getCode(),
                    WorkManagementResponseCode.WorkOrderNotFound.getMessage()));
        // Only processResult and charValueSet are copied from the request; the requested status is
        // applied below through WorkTaskHelper, not by a direct set.
        workOrder.setProcessResult(sourceWorkOrder.getProcessResult());
        workOrder.setCharValueSet(sourceWorkOrder.getCharValueSet());
        // Uses Optional.get(), so a spec id with no stored spec throws NoSuchElementException.
        if (null == workOrder.getWorkOrderSpec() || null == workOrder.getWorkOrderSpec().getWorkOrderSpecId())
            workOrder.setWorkOrderSpec(workOrderSpecRepository.findById(workOrder.getWorkOrderSpecId()).get());
        // Resolved the same way as the spec; a task id that isn't found throws
        // NoSuchElementException.
        if (null == workOrder.getWorkTask() || null == workOrder.getWorkTask().getWorkTaskId())
            workOrder.setWorkTask(workTaskRepository.findById(workOrder.getWorkTaskId()).get());
        log.info("className: {}", workOrder.getWorkTask().getClass().getName());
        log.info("workOrder.getWorkTask(): {}", JSON.toJSONString(workOrder.getWorkTask(), true));
        // The status comes from the request, and the order and its task are passed together so the
        // change can touch both.
        WorkTaskHelper.processWorkOrderStatusChange(workOrder.getWorkTask(), workOrder, sourceWorkOrder.getStatus());
        String workOrderProcessorName = workOrder.getWorkOrderSpec().getWorkOrderProcessor();
        // The processor is a Spring bean looked up by the class name stored on the order's spec,
        // so each spec can choose its own processor.
        WorkOrderProcessor workOrderProcessor = (WorkOrderProcessor) ComponentReflectionUtils.getBeanByClassName(workOrderProcessorName);
        // Whatever task the processor returns becomes the response data.
        WorkTask workTask = workOrderProcessor.whenReportWorkOrderResult(workOrder);
        return CommonResponse.ok(workTask);
    }
}
