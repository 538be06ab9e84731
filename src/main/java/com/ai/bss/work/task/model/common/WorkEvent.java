package com.ai.bss.work.task.model.common;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * An event reported to work management; extended events keep their own attributes in a table of
 * their own.
 */
@Getter
@Setter
@Entity
@Table(name = "WM_WORK_EVENT")
@Inheritance(strategy = InheritanceType.JOINED)
public class WorkEvent {

    /**
     * Not generated, so it must be set before saving; extended event tables key on it.
     */
    @Id
    private String eventId;

    private String workOrgRoleId;

    private String eventSpecId;

    private String workEmployeeRoleId;

    /**
     * JSON text of the event's characteristic values.
     */
    @Column(length = 4000)
    private String charValueSet;

    /**
     * "SUC" once handled, "FAI" when a policy fails; the event is stored either way.
     */
    private String processStatus;

    private Date processTime;
}
