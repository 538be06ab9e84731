/*
 * Exposes two POST endpoints under /workManagement. Each takes the body as a raw JSON string and
 * parses it with fastjson into a typed CommonRequest. The event endpoint delegates to
 * EventHandleCommandImpl and the work-order endpoint to WorkOrderCommandImpl. The resulting
 * CommonResponse is serialized back to JSON. Both endpoints share one error path: a
 * ComponentBusinessException returns the failure response it carries, and any other exception
 * becomes a ServerError response with the exception detail appended.
 */
package com.ai.bss.work.service.controller;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.abc.api.model.CommonResponseCode;
import com.ai.abc.util.ReturnExceptionMsgUtil;
import com.ai.bss.work.service.EventHandleCommandImpl;
import com.ai.bss.work.service.WorkOrderCommandImpl;
import com.ai.bss.work.task.model.common.WorkEvent;
import com.ai.bss.work.task.model.common.WorkOrder;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Cross-origin calls are accepted from any origin and with any header.
 */
@CrossOrigin(origins = "*", allowedHeaders = "*")
@RestController
@RequestMapping("/workManagement")
public class WorkManagementController {

    @Autowired
    private EventHandleCommandImpl eventHandleCommand;

    @Autowired
    WorkOrderCommandImpl workOrderCommandImpl;

    @PostMapping(value = "/handleEvent", produces = {"application/json;charset=utf-8"})
    @ResponseBody
    public String handleWorkEvent(@RequestBody String commandParamJsonString, HttpServletResponse response) throws Throwable {

        // Status 200 is set before any work starts. Failures are therefore signalled by the code
        // inside the JSON body, not by the status set here.
        response.setStatus(HttpServletResponse.SC_OK);
        CommonResponse commonResponse = null;
        try {
            // The anonymous TypeReference keeps the generic argument, so data is built as a
            // WorkEvent instead of an untyped JSON object.
            CommonRequest<WorkEvent> workEventRequest = JSON.parseObject(commandParamJsonString, new TypeReference<CommonRequest<WorkEvent>>() {
            });
            commonResponse = eventHandleCommand.handleEvent(workEventRequest);
            // A successful call returns here. The final return serves only the two catch paths.
            return JSON.toJSONString(commonResponse);
        } catch (ComponentBusinessException wmException) {
            commonResponse = wmException.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
            // The printed stack trace goes to standard error. The client receives the ServerError
            // message followed by the text that ReturnExceptionMsgUtil derives from the exception
            // and the servlet response.
            commonResponse = CommonResponse.fail(CommonResponseCode.ServerError.getCode(),
                    CommonResponseCode.ServerError.getMessage() + ReturnExceptionMsgUtil.getExceptionMsg(response, e));

        }
        return JSON.toJSONString(commonResponse);

    }

    @PostMapping(value = "/reportWorkOrderResult", produces = {"application/json;charset=utf-8"})
    @ResponseBody
    public String reportWorkOrderResult(@RequestBody String commandParamJsonString, HttpServletResponse response) throws Throwable {

        response.setStatus(HttpServletResponse.SC_OK);
        CommonResponse commonResponse = null;
        try {
            // This follows the same parse, delegate and catch flow as handleWorkEvent, with
            // WorkOrder as the data type.
            CommonRequest<WorkOrder> workOrderRequest = JSON.parseObject(commandParamJsonString, new TypeReference<CommonRequest<WorkOrder>>() {
            });
            commonResponse = workOrderCommandImpl.reportWorkOrderResult(workOrderRequest);
            return JSON.toJSONString(commonResponse);
        } catch (ComponentBusinessException wmException) {
            commonResponse = wmException.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
            commonResponse = CommonResponse.fail(CommonResponseCode.ServerError.getCode(),
                    CommonResponseCode.ServerError.getMessage() + ReturnExceptionMsgUtil.getExceptionMsg(response, e));

        }
        return JSON.toJSONString(commonResponse);

    }

}
