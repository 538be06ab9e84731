package com.ai.bss.work.task.model.common;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "WM_WORK_TASK_SPEC_TYPE")
public class WorkTaskSpecType {

    /**
     * Template values like "&&event.workEmployeeRoleId" are filled from the event when a task is
     * made.
     */
    @Id
    private String workTaskSpecTypeId;

    /**
     * JSON template of the tasks of this type: "workTask"."charValueSet" and "workOrderList".
     */
    @Column(length = 4000)
    private String charTemplate;
}
