package com.ai.bss.work.task.model.common;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * One piece of work of a task, given to an employee role.
 */
@Getter
@Setter
@Entity
@Table(name = "wm_work_order")
public class WorkOrder {

    @Id
    private String workOrderId;

    /**
     * WorkTask's order list joins on this column but never writes it, so this field alone sets an
     * order's task.
     */
    @Column(name = "work_task_id")
    private String workTaskId;

    private String workOrderSpecId;

    private String status;

    private Date statusTime;

    private String eventSpecId;

    private String eventId;

    private String name;

    private String workEmployeeRoleId;

    /**
     * Stored from the reported result, for example "done".
     */
    private String processResult;

    @Column(length = 4000)
    private String charValueSet;

    /**
     * The task and spec of the ids above, set by whoever needs them.
     */
    @Transient
    private WorkTask workTask;

    @Transient
    private WorkOrderSpec workOrderSpec;
}
