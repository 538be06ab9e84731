package com.ai.bss.work.task.model.common;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Which task spec an org role uses for a spec type.
 */
@Getter
@Setter
@Entity
@Table(name = "WM_WORK_TASK_SPEC_PLAN")
public class WorkTaskSpecPlan {

    @Id
    private String workTaskSpecPlanId;

    /**
     * Role "0" holds the plan used when the event's org role has none.
     */
    private String workOrgRoleId;

    private String workSpecTypeId;

    private Long workTaskSpecId;
}
