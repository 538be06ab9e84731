package com.ai.bss.work.task.model.approval;

import com.ai.bss.work.task.model.common.WorkTaskSpec;

/**
 * The task spec of an approval task, built in memory from the stored spec.
 */
public class ApprovalTaskSpec extends WorkTaskSpec {
}
