/*
 * Static helpers that build a new WorkTask and its WorkOrders from a work event and a task spec.
 * Both are driven by the char template JSON of the spec's type. Its "workTask.charValueSet" object
 * is copied into the task with macros resolved, and each element of its "workOrderList" array
 * becomes one order. newWorkTaskAndOrder chains the two, so every order carries the new task id.
 * Other helpers fill subclass instances of events and specs from a base object plus its char value
 * set, and one rolls order status up to the task.
 */
package com.ai.bss.work.service.helper;

import com.ai.bss.components.common.util.ComponentReflectionUtils;
import com.ai.bss.components.common.util.DateTimeUtils;
import com.ai.bss.components.common.util.SequenceUtils;
import com.ai.bss.work.task.model.common.WorkEvent;
import com.ai.bss.work.task.model.common.WorkOrder;
import com.ai.bss.work.task.model.common.WorkTask;
import com.ai.bss.work.task.model.common.WorkTaskSpec;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class WorkTaskHelper {

    private static final Logger log = LoggerFactory.getLogger(WorkTaskHelper.class);

    /**
     * Matched case-insensitively because the value is uppercased first, so "&now&" is replaced
     * with the current time string too.
     */
    private static final String TIME_MACRO = "&NOW&";

    /**
     * The text after the prefix is passed as the source attribute name, so "&&spec.name" passes
     * "name". The prefix is 7 characters long, and the event prefix is 8.
     */
    private static final String SPEC_MACRO_PREFIX = "&&spec.";
    private static final int SPEC_MACRO_PREFIX_LEN = SPEC_MACRO_PREFIX.length();
    private static final String EVENT_MACRO_PREFIX = "&&event.";
    private static final int EVENT_MACRO_PREFIX_LEN = EVENT_MACRO_PREFIX.length();

    /**
     * 由事件主导产生的workTask，
     */
    public static WorkTask newWorkTaskBySpec(WorkTaskSpec workTaskSpec, WorkEvent requestWorkEvent, Date taskBelongTime,
                                             Class extendsClass) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // One timestamp feeds the id, the create time, the status time and every &NOW& value, so
        // all of them match.
        Date currentTime = new Date();

        // extendsClass must be a WorkTask subclass with an accessible no-arg constructor.
        // Otherwise newInstance throws, or the cast throws ClassCastException.
        WorkTask workTask = (WorkTask) extendsClass.newInstance();
        workTask.setWorkTaskId(SequenceUtils.generateFormatSequence(currentTime, workTask.getClass()));

        workTask.setWorkTaskSpecId(workTaskSpec.getWorkTaskSpecId());
        workTask.setTaskCreateTime(currentTime);

        // Every new task starts in status "INI".
        workTask.setStatus("INI");
        workTask.setStatusTime(currentTime);
        workTask.setWorkTaskSpecName(workTaskSpec.getName());

        workTask.setEventId(requestWorkEvent.getEventId());
        workTask.setEventSpecId(requestWorkEvent.getEventSpecId());

        workTask.setTaskBelongTime(taskBelongTime);

        workTask.setWorkEmployeeRoleId(requestWorkEvent.getWorkEmployeeRoleId());

        workTask.setWorkOrgRoleId(requestWorkEvent.getWorkOrgRoleId());

        //decode the template, find workTask template
        String templateJson = workTaskSpec.getWorkTaskSpecType().getCharTemplate();
        JSONObject jsonObject = JSON.parseObject(templateJson);
        // The chained null checks mean a template with no "workTask" or no "charValueSet" ends at
        // the early return below, and the task's char value set is never set.
        JSONObject workTaskTemplateJsonObject = jsonObject == null
                ? null : (JSONObject) jsonObject.get("workTask");
        JSONObject charValueSetJsonObject = workTaskTemplateJsonObject == null
                ? null : (JSONObject) workTaskTemplateJsonObject.get("charValueSet");
        if (charValueSetJsonObject == null) {
            return workTask;
        }
        // Only values of existing keys are replaced, so the key set is not structurally changed
        // while it is iterated. Non-string values such as numbers or nested objects pass through
        // as they are.
        for (String key : charValueSetJsonObject.keySet()) {

            Object value = charValueSetJsonObject.get(key);
            if (value instanceof String) {
                if (key.equals("eventCharValueSet")) {
                    log.info("found it!");
                }
                String valueString = (String) value;
                // The three checks run independently against the original valueString. Because the
                // patterns do not overlap, at most one of them rewrites a given entry.
                if (valueString.toUpperCase().equals(TIME_MACRO)) {
                    charValueSetJsonObject.put(key, DateTimeUtils.getDateTimeString(currentTime));
                }
                // The strict > check needs at least one character after the prefix, so a bare
                // "&&spec." stays unchanged.
                if (valueString.length() > SPEC_MACRO_PREFIX_LEN &&
                        valueString.substring(0, SPEC_MACRO_PREFIX_LEN).equals(SPEC_MACRO_PREFIX)) {
                    // The value returned by copyOneAttributeFromObject replaces the macro text in
                    // the JSON.
                    Object newValue = ComponentReflectionUtils.copyOneAttributeFromObject(workTask, key, workTaskSpec,
                            valueString.substring(SPEC_MACRO_PREFIX_LEN));
                    charValueSetJsonObject.put(key, newValue);
                }
                if (valueString.length() > EVENT_MACRO_PREFIX_LEN &&
                        valueString.substring(0, EVENT_MACRO_PREFIX_LEN).equals(EVENT_MACRO_PREFIX)) {
                    Object newValue = ComponentReflectionUtils.copyOneAttributeFromObject(workTask, key, requestWorkEvent,
                            valueString.substring(EVENT_MACRO_PREFIX_LEN));
                    charValueSetJsonObject.put(key, newValue);
                }
            }
        }
        // The resolved object is serialized back to a JSON string on the task.
        workTask.setCharValueSet(charValueSetJsonObject.toJSONString());
        return workTask;
    }


    /**
     * newWorkOrderByWorkTaskSpec
     */
    public static List<WorkOrder> newWorkOrderByWorkTaskSpec(String workTaskId, WorkTaskSpec workTaskSpec, WorkEvent requestWorkEvent) {

        Date currentTime = new Date();
        List<WorkOrder> workOrderList = new ArrayList<>();

        //decode the template, find workOrder list template
        String templateJson = workTaskSpec.getWorkTaskSpecType().getCharTemplate();
        log.info("templateJson: {}", templateJson);
        JSONObject jsonObject = JSON.parseObject(templateJson);
        // When there is no template array, an empty list is returned rather than null.
        JSONArray workOrderListArray = jsonObject == null ? null : (JSONArray) jsonObject.get("workOrderList");
        if (workOrderListArray == null) {
            return workOrderList;
        }
        for (Object workOrderJsonObject : workOrderListArray) {
            WorkOrder workOrder = new WorkOrder();
            // Each array element is cast to JSONObject, so an element that is not an object throws
            // ClassCastException. Only workOrderSpecId and status come from the template; the
            // other fields come from the event, the spec and the passed task id.
            String workOrderSpecId = ((JSONObject) workOrderJsonObject).getString("workOrderSpecId");
            String status = ((JSONObject) workOrderJsonObject).getString("status");
            workOrder.setWorkOrderSpecId(workOrderSpecId);
            workOrder.setStatus(status);
            workOrder.setWorkOrderId(SequenceUtils.generateFormatSequence(currentTime, workOrder.getClass()));
            workOrder.setWorkTaskId(workTaskId);
            workOrder.setEventSpecId(requestWorkEvent.getEventSpecId());
            workOrder.setEventId(requestWorkEvent.getEventId());
            workOrder.setName(workTaskSpec.getName());

            workOrder.setWorkEmployeeRoleId(requestWorkEvent.getWorkEmployeeRoleId());
            workOrder.setStatusTime(currentTime);
            workOrderList.add(workOrder);
        }
        log.info("workOrderListObject: \n{}", JSON.toJSONString(workOrderList, true));

        return workOrderList;
    }

    /**
     * 生成扩展事件对象：
     * 必须避免扩展属性的名称和已有的属性命名有冲突
     * 且事件必须有char value set
     */
    public static Object createExtendEventObject(WorkEvent baseWorkEvent, Class<?> objectClass) throws ReflectiveOperationException, ParseException {
        // Inherited fields are copied first and extension fields are filled from the base char
        // value set afterwards. The event id is set explicitly between the two steps.
        WorkEvent extendEvent = (WorkEvent) objectClass.newInstance();
        ComponentReflectionUtils.copyAttributeFromParent(baseWorkEvent, extendEvent);
        extendEvent.setEventId(baseWorkEvent.getEventId());
        ComponentReflectionUtils.setAttributesByValueCharSet(extendEvent, baseWorkEvent.getCharValueSet());
        log.info("extendEvent: {}", JSON.toJSONString(extendEvent, true));
        return extendEvent;
    }

    /**
     * 创建扩展TaskSpec对象
     */
    public static WorkTaskSpec createExtendWorkTaskSpecObject(WorkTaskSpec baseWorkTaskSpec, Class<?> objectClass)
            throws ReflectiveOperationException, ParseException {
        WorkTaskSpec extendTaskSpec = (WorkTaskSpec) objectClass.newInstance();
        ComponentReflectionUtils.copyAttributeFromParent(baseWorkTaskSpec, extendTaskSpec);
        ComponentReflectionUtils.setAttributesByValueCharSet(extendTaskSpec, baseWorkTaskSpec.getCharValueSet());
        return extendTaskSpec;
    }

    /**
     * The task is built first because each order needs its generated workTaskId.
     */
    public static WorkTask newWorkTaskAndOrder(WorkEvent requestWorkEvent,
                                               WorkTaskSpec workTaskSpec,
                                               Date taskBelongTime,
                                               Class extendsClass) throws ParseException, InstantiationException, IllegalAccessException, InvocationTargetException {
        WorkTask workTask = WorkTaskHelper.newWorkTaskBySpec(workTaskSpec, requestWorkEvent, taskBelongTime, extendsClass);

        //create work orders from the task spec
        List<WorkOrder> workOrderList = WorkTaskHelper.newWorkOrderByWorkTaskSpec(workTask.getWorkTaskId(), workTaskSpec, requestWorkEvent);
        workTask.setWorkOrderList(workOrderList);
        return workTask;
    }

    /**
     * 更新工作指令状态，所有工作指令都为END时工作任务也置为END
     */
    public static void processWorkOrderStatusChange(WorkTask workTask, WorkOrder workOrder, String workOrderStatus) {
        // The new status is set on the passed order before the check, which scans the task's own
        // list. The passed order therefore has to be the same instance held in that list for the
        // change to count. allMatch on an empty list is true, so a task without orders is set to
        // END. Every order in the list needs a non-null status.
        workOrder.setStatus(workOrderStatus);
        if (workTask.getWorkOrderList().stream().allMatch(item -> item.getStatus().equals("END"))) {
            workTask.setStatus("END");
        }
    }

}
