package com.ai.bss.work.task.model.approval;

import com.ai.bss.work.task.model.common.WorkEvent;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A request for approval; its attributes come from the event's char value set.
 */
@Getter
@Setter
@Entity
@Table(name = "WM_APPROVAL_REQUEST_EVENT")
public class ApprovalRequestEvent extends WorkEvent {

    /**
     * Becomes the employee role of the task and its orders; without it the request fails.
     */
    private String approvalEmployeeRoleId;

    private String relateWorkTaskId;
}
