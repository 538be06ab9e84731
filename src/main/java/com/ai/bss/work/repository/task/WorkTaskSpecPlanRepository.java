/*
 * Spring Data JPA repository for WorkTaskSpecPlan entities, adding two derived finders that match
 * an organisation role together with either a task spec id or a spec type id.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkTaskSpecPlan;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkTaskSpecPlanRepository  extends JpaRepository<WorkTaskSpecPlan,Serializable> {
    List<WorkTaskSpecPlan> findByWorkOrgRoleIdAndWorkTaskSpecId(String workOrgRoleId, Long workTaskSpecId);
    List<WorkTaskSpecPlan> findByWorkOrgRoleIdAndWorkSpecTypeId(String workOrgRoleId, String workSpecTypeId);
}
