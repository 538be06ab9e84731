/*
 * Pairs each work management failure with a fixed code and a readable message, and the tests check
 * both against the code and message fields of an answered response.
 */
package com.ai.bss.work.task.model;

/**
 * Failure codes of the work management service.
 */
public enum WorkManagementResponseCode {

    /**
     * The codes are all distinct, so a code found in a response maps back to exactly one constant.
     */
    EmployeeIdIsNull("WM-0001", "The work employee role id is empty"),
    PolicyByOrgAndEventSoecNotFound("WM-0002", "No policy is configured for the org role and event spec"),
    WorkOrderNotFound("WM-0003", "The work order is not found"),
    WorkShiftIdIsNull("WM-0004", "The work shift id is empty"),
    TaskNotFound("WM-0005", "The work task is not found"),
    TaskPlanByOrgNotFound("WM-0006", "No task spec plan is configured for the org role"),
    TaskSpecByOrgNotFound("WM-0007", "The task spec of the org role's plan is not found");

    /**
     * Both fields are final and set once per constant, so getCode and getMessage answer the same
     * text for the life of the program.
     */
    private final String code;

    private final String message;

    WorkManagementResponseCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
