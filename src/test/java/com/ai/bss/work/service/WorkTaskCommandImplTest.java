/*
 * Drives saving, status change, closing and deletion of a work task through the command bean, then
 * checks the stored rows through the task and order repositories. The saved task is an
 * ApprovalTask with one order, so the test covers the subclass columns and the orders that cascade
 * with the task. A second test sends an id that no row has to each command that looks a task up,
 * and expects TaskNotFound from every one of them.
 */
package com.ai.bss.work.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.bss.work.repository.task.WorkOrderRepository;
import com.ai.bss.work.repository.task.WorkTaskRepository;
import com.ai.bss.work.service.controller.WorkManagementApp;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.approval.ApprovalTask;
import com.ai.bss.work.task.model.common.WorkOrder;
import com.ai.bss.work.task.model.common.WorkTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The work-task commands through the Spring context against MariaDB, on an approval task with an
 * order as /handleEvent makes it.
 */
@SpringBootTest(classes = WorkManagementApp.class)
class WorkTaskCommandImplTest {

    @Autowired
    WorkTaskCommandImpl workTaskCommand;

    @Autowired
    WorkTaskRepository workTaskRepository;

    @Autowired
    WorkOrderRepository workOrderRepository;

    /**
     * Builds a bare WorkTask with only an id, status and memo; the commands find the stored task
     * by this id.
     */
    private static CommonRequest<WorkTask> request(String workTaskId, String status, String processMemo) {
        WorkTask workTask = new WorkTask();
        workTask.setWorkTaskId(workTaskId);
        workTask.setStatus(status);
        workTask.setProcessMemo(processMemo);
        CommonRequest<WorkTask> request = new CommonRequest<>();
        request.setData(workTask);
        return request;
    }

    @Test
    void saveChangeCloseAndDeleteTask() {
        String id = "WT-" + System.nanoTime();
        WorkOrder order = new WorkOrder();
        order.setWorkOrderId("WO-" + id);
        // findByWorkTaskId below can find the order only through this value.
        order.setWorkTaskId(id);
        ApprovalTask task = new ApprovalTask();
        task.setWorkTaskId(id);
        task.setStatus("INI");
        task.setApprovalResult("agree");
        task.setWorkOrderList(Collections.singletonList(order));
        CommonRequest<WorkTask> saveRequest = new CommonRequest<>();
        saveRequest.setData(task);

        workTaskCommand.saveTask(saveRequest);
        // Loading through WorkTaskRepository yields an ApprovalTask, which shows that the joined
        // subclass row was written and is read back as the subclass.
        assertEquals("agree", ((ApprovalTask) workTaskRepository.findById(id).get()).getApprovalResult());
        assertEquals(1, workOrderRepository.findByWorkTaskId(id).size());

        // changeTaskStatus copies the requested status and memo onto the stored task.
        workTaskCommand.changeTaskStatus(request(id, "RUN", "started"));
        assertEquals("RUN", workTaskRepository.findById(id).get().getStatus());
        assertEquals("started", workTaskRepository.findById(id).get().getProcessMemo());

        // closeTask stores END even though the request says RUN, while the memo still comes from
        // the request.
        workTaskCommand.closeTask(request(id, "RUN", "closed"));
        assertEquals("END", workTaskRepository.findById(id).get().getStatus());
        assertEquals("closed", workTaskRepository.findById(id).get().getProcessMemo());

        // deleteTask answers the removed task and, through the cascade, removes its order row as
        // well.
        assertEquals(id, workTaskCommand.deleteTask(request(id, null, null)).getData().getWorkTaskId());
        assertFalse(workTaskRepository.findById(id).isPresent());
        assertFalse(workOrderRepository.findById("WO-" + id).isPresent());
    }

    @Test
    void unknownTaskFailsWithTaskNotFound() {
        // The id is unique to this run, so no stored task can match it.
        CommonRequest<WorkTask> unknown = request("UNKNOWN-" + System.nanoTime(), "END", null);
        // Each command is checked in turn, so any one of them failing with a different code fails
        // the test.
        for (Consumer<CommonRequest<WorkTask>> command : Arrays.<Consumer<CommonRequest<WorkTask>>>asList(
                workTaskCommand::changeTaskStatus, workTaskCommand::closeTask, workTaskCommand::deleteTask)) {
            ComponentBusinessException e = assertThrows(ComponentBusinessException.class, () -> command.accept(unknown));
            assertEquals(WorkManagementResponseCode.TaskNotFound.getCode(), e.getResponse().getCode());
        }
    }
}
