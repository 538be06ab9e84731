/*
 * Finds the WorkTaskSpec that applies to an org role and a task spec type, by way of
 * WorkTaskSpecPlan records. It first looks for plans under the given role id and falls back to
 * plans stored under role id "0". It then loads the spec named by the first plan. If no plan or no
 * spec is found, it throws a ComponentBusinessException with a distinct failure code for each
 * case.
 */
package com.ai.bss.work.service.ability;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.work.repository.task.WorkTaskSpecPlanRepository;
import com.ai.bss.work.repository.task.WorkTaskSpecRepository;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.common.WorkTaskSpec;
import com.ai.bss.work.task.model.common.WorkTaskSpecPlan;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WorkTaskAbility {
    @Autowired
    WorkTaskSpecPlanRepository workTaskSpecPlanRepository;
    @Autowired
    WorkTaskSpecRepository workTaskSpecRepository;

    public WorkTaskSpec findWorkTaskSpecByOrgIdAndSpecType(String workOrgRoleId, String workTaskSpecTypeId) {

        List<WorkTaskSpecPlan> workTaskSpecPlanList = workTaskSpecPlanRepository.findByWorkOrgRoleIdAndWorkSpecTypeId(workOrgRoleId, workTaskSpecTypeId);

        if (CollectionUtils.isEmpty(workTaskSpecPlanList)) {
            // The fallback query runs only when the role-specific lookup returns null or an empty
            // list.
            workTaskSpecPlanList = workTaskSpecPlanRepository.findByWorkOrgRoleIdAndWorkSpecTypeId("0", workTaskSpecTypeId);
        }

        if (CollectionUtils.isEmpty(workTaskSpecPlanList)) {
            throw new ComponentBusinessException(CommonResponse.fail(
                    WorkManagementResponseCode.TaskPlanByOrgNotFound.getCode(), WorkManagementResponseCode.TaskPlanByOrgNotFound.getMessage()));
        }

        // Only the first plan is used, so when several match, the repository's result order
        // decides which spec is chosen.
        Long workTaskSpecId = workTaskSpecPlanList.get(0).getWorkTaskSpecId();
        Optional<WorkTaskSpec> workTaskOptional = workTaskSpecRepository.findById(workTaskSpecId);
        if (!workTaskOptional.isPresent()) {
            throw new ComponentBusinessException(CommonResponse.fail(
                    WorkManagementResponseCode.TaskSpecByOrgNotFound.getCode(), WorkManagementResponseCode.TaskSpecByOrgNotFound.getMessage()));
        }

        // This never yields null, because the absent case has already thrown above.
        return workTaskOptional.orElse(null);
    }

}
