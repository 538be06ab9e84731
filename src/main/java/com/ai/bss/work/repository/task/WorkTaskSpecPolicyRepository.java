/*
 * Spring Data JPA repository for WorkTaskSpecPolicy entities, adding the two lookups
 * EventHandleCommandImpl uses to find the policies that apply to an event.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkTaskSpecPolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkTaskSpecPolicyRepository  extends JpaRepository<WorkTaskSpecPolicy,Serializable> {

    /**
     * Joins plans to policies on WORK_SPEC_TYPE_ID, keeping plans of the given org role and
     * policies of the given event spec. Rows come back as maps, and the id is aliased
     * workTaskSpecPolicyId because callers read it by that key. A policy shared by several
     * matching plans appears once per plan. There is no ORDER BY, so row order is whatever the
     * database returns.
     */
    @Query(value = "SELECT\n" +
            "        PO.POLICY_SET,\n" +
            "        PO.WORK_TASK_SPEC_POLICY_ID workTaskSpecPolicyId,\n" +
            "        PO.NAME,\n" +
            "        PO.EVENT_SEPC_ID,\n" +
            "        PO.STATUS \n" +
            "    FROM\n" +
            "        WM_WORK_TASK_SPEC_PLAN PL,\n" +
            "        WM_WORK_TASK_SPEC_POLICY PO \n" +
            "    WHERE\n" +
            "        PL.WORK_ORG_ROLE_ID = :workOrgRoleId\n" +
            "        AND PO.WORK_SPEC_TYPE_ID=PL.WORK_SPEC_TYPE_ID\n" +
            "        AND PO.EVENT_SEPC_ID=:eventSpecId", nativeQuery = true)
    ArrayList<Map<String, Object>> selectWorkTaskSpecPolicyByWorkOrgRoleIdAndEventSpecId(@Param("workOrgRoleId")String workOrgRoleId,
                                                                                         @Param("eventSpecId")String eventSpecId);

    /**
     * Derived IN query that loads whole entities for the given ids; an id listed twice still
     * yields one entity, and result order is not tied to the list order.
     */
    List<WorkTaskSpecPolicy> findByWorkTaskSpecPolicyIdIn(List<String> workTaskSpecPolicyIdList);
}
