package com.ai.bss.work.task.model.approval;

import com.ai.bss.work.task.model.common.WorkEvent;
import com.ai.bss.work.task.model.common.WorkTask;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * A task that asks an approver for a result and a comment.
 */
@Getter
@Setter
@Entity
@Table(name = "WM_APPROVAL_TASK")
public class ApprovalTask extends WorkTask {

    /**
     * Filled from the reported orders' char values "approvalResult" and "approvalComment".
     */
    private String approvalResult;

    private String approvalComment;

    /**
     * Copied from the request event.
     */
    private String relateWorkTaskId;

    /**
     * The request event, handed back with the task; the event is stored in its own table.
     */
    @Transient
    private WorkEvent workEvent;
}
