/*
 * Updates, saves, closes and deletes WorkTask records through WorkTaskRepository.
 * changeTaskStatus, closeTask and deleteTask each load the stored task by the id in the request's
 * data. If that task is absent, they throw ComponentBusinessException carrying a TaskNotFound
 * failure response, which the controller layer returns as is. Those three methods use the request
 * object only as a source of values and never persist it. saveTask, by contrast, saves the request
 * object exactly as given.
 */
package com.ai.bss.work.service;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.work.repository.task.WorkTaskRepository;
import com.ai.bss.work.service.api.WorkTaskCommand;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.common.WorkTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WorkTaskCommandImpl implements WorkTaskCommand {

    private static final Logger log = LoggerFactory.getLogger(WorkTaskCommandImpl.class);

    @Autowired
    WorkTaskRepository workTaskRepository;

    /**
     * 变更任务状态.
     *
     * @param workTaskRequest
     * @return CommonResponse<WorkTask>
     */
    @Override
    public CommonResponse<WorkTask> changeTaskStatus(CommonRequest<WorkTask> workTaskRequest) {
        WorkTask workTaskParam = workTaskRequest.getData();
        // Loading the stored task first means fields the caller did not send keep their saved
        // values.
        WorkTask workTask = workTaskRepository.findById(workTaskParam.getWorkTaskId()).orElse(null);
        if (workTask == null) {
            throw new ComponentBusinessException(CommonResponse.fail(
                    WorkManagementResponseCode.TaskNotFound.getCode(), WorkManagementResponseCode.TaskNotFound.getMessage())
            );
        }

        // Only status, statusTime and processMemo are copied from the request, so any other field
        // the caller sets is ignored here.
        workTask.setStatus(workTaskParam.getStatus());
        workTask.setStatusTime(workTaskParam.getStatusTime());
        workTask.setProcessMemo(workTaskParam.getProcessMemo());

        workTaskRepository.save(workTask);

        // The response carries the loaded instance with the three copied fields, not the object
        // returned by save.
        return CommonResponse.ok(workTask);
    }

    @Override
    public CommonResponse<WorkTask> saveTask(CommonRequest<WorkTask> workTaskRequest) {
        // There is no existence check, so this call can insert a new task or overwrite a stored
        // one. The response wraps whatever the repository's save returns.
        return CommonResponse.ok(workTaskRepository.save(workTaskRequest.getData()));
    }

    /**
     * 关闭工作任务.
     *
     * @param workTaskRequest
     * @return
     */
    @Override
    public CommonResponse<WorkTask> closeTask(CommonRequest<WorkTask> workTaskRequest) {
        WorkTask workTaskParam = workTaskRequest.getData();
        WorkTask workTask = workTaskRepository.findById(workTaskParam.getWorkTaskId()).orElse(null);
        if (workTask == null) {
            throw new ComponentBusinessException(CommonResponse.fail(
                    WorkManagementResponseCode.TaskNotFound.getCode(), WorkManagementResponseCode.TaskNotFound.getMessage()));
        }
        // The status is always forced to "END", whatever status the request carries; only the time
        // and memo come from the caller.
        workTask.setStatus("END");
        workTask.setStatusTime(workTaskParam.getStatusTime());
        workTask.setProcessMemo(workTaskParam.getProcessMemo());

        workTaskRepository.save(workTask);

        return CommonResponse.ok(workTask);
    }

    /**
     * 删除工作任务.
     *
     * @param workTaskRequest
     * @return
     */
    public CommonResponse<WorkTask> deleteTask(CommonRequest<WorkTask> workTaskRequest) {
        WorkTask workTaskParam = workTaskRequest.getData();
        WorkTask workTask = workTaskRepository.findById(workTaskParam.getWorkTaskId()).orElse(null);
        if (workTask == null) {
            throw new ComponentBusinessException(CommonResponse.fail(
                    WorkManagementResponseCode.TaskNotFound.getCode(), WorkManagementResponseCode.TaskNotFound.getMessage()));
        }
        // The task is removed only after it has been found, and the response returns its last
        // loaded state to the caller.
        workTaskRepository.delete(workTask);

        return CommonResponse.ok(workTask);
    }
}
