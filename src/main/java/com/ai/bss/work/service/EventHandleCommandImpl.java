/*
 * Handles an incoming work event by running a chain of configured policy methods against it. The
 * policies are first found by the event's org role and event spec, falling back to role "0", and
 * are then loaded as entities. Next the event is stamped with an id, if it lacks one, and with a
 * process status and time. Each policy's JSON names a method that is invoked by reflection, and
 * the last result is returned as the response.
 */
package com.ai.bss.work.service;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.abc.core.annotations.EnableExceptionIntercepting;
import com.ai.abc.util.UUIDUtils;
import com.ai.bss.components.common.util.ComponentReflectionUtils;
import com.ai.bss.work.repository.task.WorkEventRepository;
import com.ai.bss.work.repository.task.WorkTaskSpecPolicyRepository;
import com.ai.bss.work.service.api.EventHandleCommand;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.common.WorkEvent;
import com.ai.bss.work.task.model.common.WorkTaskSpecPolicy;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EventHandleCommandImpl implements EventHandleCommand {

    private static final Logger log = LoggerFactory.getLogger(EventHandleCommandImpl.class);

    @Autowired
    WorkTaskSpecPolicyRepository workTaskSpecPolicyRepository;

    @Autowired
    WorkEventRepository workEventRepository;

    /**
     * Runs in one Spring transaction; a ComponentBusinessException raised by a policy is caught
     * and returned, so it never leaves the method and does not by itself cause a rollback.
     */
    @Transactional
    @EnableExceptionIntercepting
    @Override
    public CommonResponse handleEvent(CommonRequest<WorkEvent> eventRequest) throws ReflectiveOperationException {
        log.info("eventRequest: \n{}", JSON.toJSONString(eventRequest, true));
        // Policies load before the employee check, so a missing policy set raises
        // PolicyByOrgAndEventSoecNotFound even when the employee role id is also null.
        List<WorkTaskSpecPolicy> workTaskSpecPolicies = loadWorkTaskSpecPolicies(eventRequest.getData().getWorkOrgRoleId(), eventRequest.getData().getEventSpecId());

        WorkEvent workEvent = eventRequest.getData();
        // The same WorkEvent object is later passed to every policy, so the generated id is the
        // one each policy sees.
        if (null == workEvent.getEventId())
            workEvent.setEventId(UUIDUtils.generate());
        String employeeRoleId = workEvent.getWorkEmployeeRoleId();
        // A null employee role id stops processing with EmployeeIdIsNull before any policy runs.
        if (null == employeeRoleId)
            throw new ComponentBusinessException(CommonResponse.fail(WorkManagementResponseCode.EmployeeIdIsNull.getCode(),
                    WorkManagementResponseCode.EmployeeIdIsNull.getMessage()));
        // Status and time are set on the event object before the policies run, so any policy can
        // read them or overwrite them.
        workEvent.setProcessStatus("FAI");
        workEvent.setProcessTime(new Date());
        log.debug("workEvent: {}", JSON.toJSONString(workEvent, true));

        // each policy's method receives the previous policy's result
        Object result = CommonResponse.ok(null);
        // Policies run in the order the repository returned them; the first one receives
        // CommonResponse.ok(null) as its incoming result.
        for (WorkTaskSpecPolicy workTaskSpecPolicy : workTaskSpecPolicies) {
            // policySet holds JSON text whose policyMethod key gives the full method string handed
            // to ComponentReflectionUtils together with the result, the event and the policy.
            JSONObject jsonObject = JSON.parseObject(workTaskSpecPolicy.getPolicySet());
            String policyMethod = jsonObject.getString("policyMethod");
            try {
                result = ComponentReflectionUtils.invokeMethodByFullMethodString(policyMethod, new Object[]{result, eventRequest.getData(), workTaskSpecPolicy});
            } catch (ComponentBusinessException e) {
                log.error("ComponentBusinessException", e);
                // A business failure in any policy ends the chain at once, and its response is
                // returned while the remaining policies are skipped.
                return e.getResponse();
            } catch (InvocationTargetException ex) {
                // On this failure the chain carries on, and the next policy receives the result
                // from before the failed call.
                log.error("InvocationTargetException", ex);
            }
        }
        // With no policy changing it, the result stays ok(null); a last policy that returns
        // something other than a CommonResponse makes this cast throw ClassCastException.
        return (CommonResponse) result;
    }

    /**
     * Takes two steps: a native join finds the matching policy ids, then the full entities are
     * loaded by those ids.
     */
    private List<WorkTaskSpecPolicy> loadWorkTaskSpecPolicies(String workOrgRoleId, String eventSpecId) {
        List<Map<String, Object>> workTaskSpecPolicyQueryList = workTaskSpecPolicyRepository.selectWorkTaskSpecPolicyByWorkOrgRoleIdAndEventSpecId(workOrgRoleId, eventSpecId);
        // fall back to the default org role
        if (CollectionUtils.isEmpty(workTaskSpecPolicyQueryList)) {
            workTaskSpecPolicyQueryList = workTaskSpecPolicyRepository.selectWorkTaskSpecPolicyByWorkOrgRoleIdAndEventSpecId("0", eventSpecId);
        }
        // If neither the given role nor role "0" has policies for this event spec, the request
        // fails with PolicyByOrgAndEventSoecNotFound.
        if (CollectionUtils.isEmpty(workTaskSpecPolicyQueryList)) {
            throw new ComponentBusinessException(CommonResponse.fail(WorkManagementResponseCode.PolicyByOrgAndEventSoecNotFound.getCode(),
                    WorkManagementResponseCode.PolicyByOrgAndEventSoecNotFound.getMessage()));
        }
        List<String> policyIdList = new ArrayList<>();
        workTaskSpecPolicyQueryList.forEach(item -> {
            // The key must match the column alias in the native query, and its value is cast to
            // String.
            policyIdList.add((String) item.get("workTaskSpecPolicyId"));
        });
        // Duplicate ids produced by the join collapse here into one entity each.
        return workTaskSpecPolicyRepository.findByWorkTaskSpecPolicyIdIn(policyIdList);
    }
}
