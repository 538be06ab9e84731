/*
 * Declares the commands that save a work task, change its status or close it; each takes the task
 * in a request and answers a task.
 */
package com.ai.bss.work.service.api;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.work.task.model.common.WorkTask;

public interface WorkTaskCommand {

    CommonResponse<WorkTask> changeTaskStatus(CommonRequest<WorkTask> workTaskRequest);

    CommonResponse<WorkTask> saveTask(CommonRequest<WorkTask> workTaskRequest);

    CommonResponse<WorkTask> closeTask(CommonRequest<WorkTask> workTaskRequest);
}
