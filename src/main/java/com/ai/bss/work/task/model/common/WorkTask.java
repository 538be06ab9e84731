package com.ai.bss.work.task.model.common;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A task made from a task spec; it is saved and loaded with its work orders.
 */
@Getter
@Setter
@Entity
@Table(name = "WM_WORK_TASK")
@Inheritance(strategy = InheritanceType.JOINED)
public class WorkTask {

    /**
     * Not generated, so it must be set before saving; subclass tables such as WM_APPROVAL_TASK key
     * on it.
     */
    @Id
    private String workTaskId;

    private Long workTaskSpecId;

    private String workTaskSpecName;

    private String workEmployeeRoleId;

    private String workOrgRoleId;

    private String eventId;

    private String eventSpecId;

    /**
     * Built from the type's template: "&&spec.name" becomes the spec name, "&NOW&" a time as
     * "yyyy-MM-dd HH:mm:ss".
     */
    @Column(length = 4000)
    private String charValueSet;

    private Date taskCreateTime;

    private Date taskBelongTime;

    /**
     * "INI" when made from the template; "END" once closed or every approval order is reported.
     */
    private String status;

    private Date statusTime;

    private String processMemo;

    /**
     * The orders carry the task id themselves, so the join column is only read from here.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "work_task_id", insertable = false, updatable = false)
    private List<WorkOrder> workOrderList;
}
