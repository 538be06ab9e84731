/*
 * Maps the WM_WORK_TASK_SPEC_COST table to an entity keyed by a string id, with no other fields.
 */
package com.ai.bss.work.task.model.common;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "WM_WORK_TASK_SPEC_COST")
public class WorkTaskSpecCost {

    @Id
    private String workTaskSpecCostId;
}
