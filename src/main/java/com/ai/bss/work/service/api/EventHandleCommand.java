package com.ai.bss.work.service.api;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.work.task.model.common.WorkEvent;

/**
 * Handles a work event by running the policies configured for it.
 */
public interface EventHandleCommand {

    /**
     * Declares reflection failures, since a policy's method is found and called by name.
     */
    CommonResponse handleEvent(CommonRequest<WorkEvent> eventRequest) throws ReflectiveOperationException;
}
