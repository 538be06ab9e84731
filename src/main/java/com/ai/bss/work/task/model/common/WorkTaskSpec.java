/*
 * Maps a task spec row that ties a named spec to the spec type whose JSON template describes the
 * tasks built for it.
 */
package com.ai.bss.work.task.model.common;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "WM_WORK_TASK_SPEC")
public class WorkTaskSpec {

    @Id
    private Long workTaskSpecId;

    private String name;

    @Column(length = 4000)
    private String charValueSet;

    /**
     * Each spec points at one type through work_task_spec_type_id, and many specs may share the
     * same type.
     */
    @ManyToOne
    @JoinColumn(name = "work_task_spec_type_id")
    private WorkTaskSpecType workTaskSpecType;
}
