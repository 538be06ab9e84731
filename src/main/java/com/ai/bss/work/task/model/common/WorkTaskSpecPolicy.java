package com.ai.bss.work.task.model.common;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A policy run for events of one spec; policySet is JSON whose "policyMethod" names the method to
 * call.
 */
@Getter
@Setter
@Entity
@Table(name = "WM_WORK_TASK_SPEC_POLICY")
public class WorkTaskSpecPolicy {

    @Id
    private String workTaskSpecPolicyId;

    @Column(length = 4000)
    private String policySet;

    private String name;

    private String status;

    /**
     * Matched with the plan's workSpecTypeId to pick the task spec for the event.
     */
    private String workSpecTypeId;

    /**
     * Inserts must use this column name, not EVENT_SPEC_ID.
     */
    @Column(name = "EVENT_SEPC_ID")
    private String eventSpecId;
}
