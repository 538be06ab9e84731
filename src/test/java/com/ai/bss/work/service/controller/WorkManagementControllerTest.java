/*
 * Posts JSON to the handleEvent and reportWorkOrderResult endpoints through MockMvc, then checks
 * both the JSON answers and the rows written. Before each test, configuration rows are inserted
 * with JDBC under a nanoTime suffix: an order spec naming the approval processor, a spec type
 * whose template builds a task with two orders, two task specs, and plans plus policies whose
 * policySet names the approval event processor method. The tests raise approval request events,
 * follow the task and orders that get created, and report order results until the task ends. The
 * failure cases expect the code and message of a WorkManagementResponseCode in the answer.
 */
package com.ai.bss.work.service.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.ai.bss.work.repository.approval.ApprovalTaskRepository;
import com.ai.bss.work.repository.task.WorkOrderRepository;
import com.ai.bss.work.repository.task.WorkTaskRepository;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.approval.ApprovalTask;
import com.ai.bss.work.task.model.common.WorkOrder;
import com.ai.bss.work.task.model.common.WorkTask;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The two endpoints against MariaDB, each test with its own configuration rows.
 */
@SpringBootTest
@AutoConfigureMockMvc
class WorkManagementControllerTest {

    /**
     * Must match the processor class name exactly, because the order spec stores it as text rather
     * than as a type reference.
     */
    private static final String APPROVAL_PROCESSOR = "com.ai.bss.work.service.processor.approval.ApprovalIWorkOrderProcessor";

    @Autowired
    MockMvc mockMvc;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    ApprovalTaskRepository approvalTaskRepository;

    @Autowired
    WorkTaskRepository workTaskRepository;

    @Autowired
    WorkOrderRepository workOrderRepository;

    /**
     * Fresh for each test, and every configuration id ends with it, so rows from earlier runs stay
     * out of the lookups.
     */
    private String suffix;

    /**
     * Numeric because WorkTaskSpec has a Long key; the tests use specId, specId + 1 and specId +
     * 2.
     */
    private long specId;

    /**
     * One approval flow: ORG-suffix plans spec "Approval", role "0" plans spec "Fallback", and a
     * second event spec runs a plan that names a missing spec.
     */
    @BeforeEach
    void configureApprovalFlow() {
        suffix = Long.toString(System.nanoTime());
        specId = System.nanoTime();
        // This is the order spec the template below names, so every order the template creates
        // reaches the approval processor when it is reported.
        jdbcTemplate.update("INSERT INTO WM_WORK_ORDER_SPEC (WORK_ORDER_SPEC_ID, WORK_ORDER_PROCESSOR) VALUES (?, ?)",
                "APPROVE-" + suffix, APPROVAL_PROCESSOR);
        // &NOW&, &&spec.name and &&event.workEmployeeRoleId are placeholders that the first test
        // sees replaced by a date-time, the spec name and the requester; the two order entries
        // give the task two orders.
        String template = "{\"workTask\":{\"charValueSet\":{\"requestTime\":\"&NOW&\",\"specName\":\"&&spec.name\","
                + "\"requester\":\"&&event.workEmployeeRoleId\"}},\"workOrderList\":["
                + "{\"workOrderSpecId\":\"APPROVE-" + suffix + "\",\"status\":\"INI\"},"
                + "{\"workOrderSpecId\":\"APPROVE-" + suffix + "\",\"status\":\"INI\"}]}";
        jdbcTemplate.update("INSERT INTO WM_WORK_TASK_SPEC_TYPE (WORK_TASK_SPEC_TYPE_ID, CHAR_TEMPLATE) VALUES (?, ?)",
                "TYPE-" + suffix, template);
        // Both specs share one type, so they build the same task shape and differ only in the name
        // written to specName.
        insertSpec(specId, "Approval");
        insertSpec(specId + 1, "Fallback");
        // Plan and policy for the org under test on the approval request event spec.
        insertPlanAndPolicy("ORG-" + suffix, "TYPE-" + suffix, specId, "REQ-" + suffix);
        // Role "0" gets its own plan for the same type, and the fallback test reaches it with an
        // org that has no plan of its own.
        insertPlanAndPolicy("0", "TYPE-" + suffix, specId + 1, "REQ-" + suffix);
        // specId + 2 is never inserted as a spec, so an event of REQ-MISSING finds a plan but no
        // spec.
        insertPlanAndPolicy("ORG-" + suffix, "MISSING-" + suffix, specId + 2, "REQ-MISSING-" + suffix);
    }

    private void insertSpec(long id, String name) {
        jdbcTemplate.update("INSERT INTO WM_WORK_TASK_SPEC (WORK_TASK_SPEC_ID, NAME, WORK_TASK_SPEC_TYPE_ID) VALUES (?, ?, ?)",
                id, name, "TYPE-" + suffix);
    }

    private void insertPlanAndPolicy(String orgRoleId, String specTypeId, long taskSpecId, String eventSpecId) {
        // The plan and the policy share one id built from the org role and the type; the policy's
        // event spec column is named as WorkTaskSpecPolicy maps it.
        String id = orgRoleId + "-" + specTypeId;
        jdbcTemplate.update("INSERT INTO WM_WORK_TASK_SPEC_PLAN (WORK_TASK_SPEC_PLAN_ID, WORK_ORG_ROLE_ID, WORK_SPEC_TYPE_ID, "
                + "WORK_TASK_SPEC_ID) VALUES (?, ?, ?, ?)", id, orgRoleId, specTypeId, taskSpecId);
        // policyMethod holds the class name and the method name, joined by the last dot.
        jdbcTemplate.update("INSERT INTO WM_WORK_TASK_SPEC_POLICY (WORK_TASK_SPEC_POLICY_ID, WORK_SPEC_TYPE_ID, EVENT_SEPC_ID, "
                + "POLICY_SET) VALUES (?, ?, ?, ?)", id, specTypeId, eventSpecId,
                "{\"policyMethod\":\"com.ai.bss.work.service.processor.approval.ApprovalRequestEventProcessor.handleWorkEvent\"}");
    }

    /**
     * Returns the parsed body whatever the HTTP status is, so failures are checked through the
     * code field rather than the status.
     */
    private JSONObject call(String path, String body) throws Exception {
        String answer = mockMvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString();
        return JSON.parseObject(answer);
    }

    private JSONObject handleEvent(String orgRoleId, String eventSpecId, String employeeRoleId, String charValueSet)
            throws Exception {
        JSONObject event = new JSONObject();
        // A fresh event id for each call lets eventStatus find exactly this event's row.
        event.put("eventId", "EV-" + System.nanoTime());
        event.put("workOrgRoleId", orgRoleId);
        event.put("eventSpecId", eventSpecId);
        event.put("workEmployeeRoleId", employeeRoleId);
        // charValueSet travels as a JSON string inside the event, which matches the String field
        // on WorkEvent.
        event.put("charValueSet", charValueSet);
        JSONObject answer = call("/workManagement/handleEvent", new JSONObject(Collections.singletonMap("data", event)).toJSONString());
        // The event id is added to the answer so that tests can look up the stored event
        // afterwards.
        answer.put("eventId", event.getString("eventId"));
        return answer;
    }

    private JSONObject requestApproval(String orgRoleId) throws Exception {
        // These char values fill the approval request: BOSS becomes the approver and T0 the
        // related task.
        return handleEvent(orgRoleId, "REQ-" + suffix, "E1", "{\"approvalEmployeeRoleId\":\"BOSS\",\"relateWorkTaskId\":\"T0\"}");
    }

    private String eventStatus(String eventId) {
        // queryForObject throws when no row matches, so a call here also asserts that the event
        // was stored.
        return jdbcTemplate.queryForObject("SELECT PROCESS_STATUS FROM WM_WORK_EVENT WHERE EVENT_ID = ?", String.class, eventId);
    }

    private void assertFailure(WorkManagementResponseCode expected, JSONObject answer) {
        assertEquals(expected.getCode(), answer.getString("code"));
        assertEquals(expected.getMessage(), answer.getString("message"));
    }

    private JSONObject reportResult(String workOrderId) throws Exception {
        // charValueSet is a JSON string nested inside the request JSON, hence the double escaping;
        // its approvalResult and approvalComment end up on the approval task.
        return call("/workManagement/reportWorkOrderResult", "{\"data\":{\"workOrderId\":\"" + workOrderId
                + "\",\"status\":\"END\",\"processResult\":\"done\","
                + "\"charValueSet\":\"{\\\"approvalResult\\\":\\\"agree\\\",\\\"approvalComment\\\":\\\"fine\\\"}\"}}");
    }

    @Test
    void approvalRequestCreatesApprovalTaskWithItsOrders() throws Exception {
        JSONObject answer = requestApproval("ORG-" + suffix);

        assertEquals("0", answer.getString("code"));
        ApprovalTask task = approvalTaskRepository.findById(answer.getJSONObject("data").getString("workTaskId")).get();
        assertEquals("INI", task.getStatus());
        // The task goes to the approver named in the char values, not to E1, who raised the event.
        assertEquals("BOSS", task.getWorkEmployeeRoleId());
        assertEquals("T0", task.getRelateWorkTaskId());
        // The template's workTask charValueSet becomes the task's charValueSet, with the
        // placeholders filled in.
        JSONObject charValueSet = JSON.parseObject(task.getCharValueSet());
        assertEquals("Approval", charValueSet.getString("specName"));
        assertEquals("E1", charValueSet.getString("requester"));
        assertTrue(charValueSet.getString("requestTime").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(2, task.getWorkOrderList().size());
        // Every order takes the approver as its employee role.
        task.getWorkOrderList().forEach(order -> assertEquals("BOSS", order.getWorkEmployeeRoleId()));
        // The stored event is marked SUC after a successful run.
        assertEquals("SUC", eventStatus(answer.getString("eventId")));
    }

    @Test
    void orgRoleWithoutPlanUsesRoleZero() throws Exception {
        // OTHER-suffix has no plan, so the lookup falls back to the plan of role "0", whose spec
        // is named Fallback.
        JSONObject answer = requestApproval("OTHER-" + suffix);

        assertEquals("0", answer.getString("code"));
        assertEquals("Fallback", answer.getJSONObject("data").getString("workTaskSpecName"));
    }

    @Test
    void eventFailuresAnswerTheirCodes() throws Exception {
        // No policy row exists for the UNKNOWN event spec, which gives the policy failure.
        assertFailure(WorkManagementResponseCode.PolicyByOrgAndEventSoecNotFound,
                handleEvent("ORG-" + suffix, "UNKNOWN-" + suffix, "E1", null));
        // A null workEmployeeRoleId on the event gives EmployeeIdIsNull.
        assertFailure(WorkManagementResponseCode.EmployeeIdIsNull,
                handleEvent("ORG-" + suffix, "REQ-" + suffix, null, null));
        // The plan for REQ-MISSING names specId + 2, which was never inserted.
        assertFailure(WorkManagementResponseCode.TaskSpecByOrgNotFound,
                handleEvent("ORG-" + suffix, "REQ-MISSING-" + suffix, "E1", "{\"approvalEmployeeRoleId\":\"BOSS\"}"));

        // Here the person who raised the event is set but the approver is missing, which also
        // gives EmployeeIdIsNull.
        JSONObject noApprover = handleEvent("ORG-" + suffix, "REQ-" + suffix, "E1", "{\"relateWorkTaskId\":\"T0\"}");
        assertFailure(WorkManagementResponseCode.EmployeeIdIsNull, noApprover);
        // The failed event is still stored, with status FAI.
        assertEquals("FAI", eventStatus(noApprover.getString("eventId")));
        // Counting tasks by event id shows that the failure left no partial task behind.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(1) FROM WM_WORK_TASK WHERE EVENT_ID = ?", Integer.class,
                noApprover.getString("eventId")));

        // A body that is not JSON answers code 500 instead of one of the
        // WorkManagementResponseCode codes.
        assertEquals("500", call("/workManagement/handleEvent", "not json").getString("code"));
    }

    @Test
    void reportingEveryOrderEndsTheApprovalTask() throws Exception {
        String workTaskId = requestApproval("ORG-" + suffix).getJSONObject("data").getString("workTaskId");
        List<WorkOrder> orders = approvalTaskRepository.findById(workTaskId).get().getWorkOrderList();

        // Reporting the first of two orders records its result but leaves the task at INI while
        // the other order is still open.
        assertEquals("0", reportResult(orders.get(0).getWorkOrderId()).getString("code"));
        ApprovalTask task = approvalTaskRepository.findById(workTaskId).get();
        assertEquals("INI", task.getStatus());
        assertEquals("done", workOrderRepository.findById(orders.get(0).getWorkOrderId()).get().getProcessResult());

        // The last report ends the task and copies approvalResult and approvalComment from the
        // order's char values onto it.
        JSONObject answer = reportResult(orders.get(1).getWorkOrderId());
        assertEquals(workTaskId, answer.getJSONObject("data").getString("workTaskId"));
        task = approvalTaskRepository.findById(workTaskId).get();
        assertEquals("END", task.getStatus());
        assertEquals("agree", task.getApprovalResult());
        assertEquals("fine", task.getApprovalComment());
    }

    @Test
    void reportFailsForUnknownOrderAndCommonProcessorKeepsTask() throws Exception {
        // No order row has this id, so the report fails with WorkOrderNotFound.
        assertFailure(WorkManagementResponseCode.WorkOrderNotFound, reportResult("UNKNOWN-" + suffix));

        // An order spec naming CommonWorkOrderProcessor, used for the plain task saved directly
        // below.
        jdbcTemplate.update("INSERT INTO WM_WORK_ORDER_SPEC (WORK_ORDER_SPEC_ID, WORK_ORDER_PROCESSOR) VALUES (?, ?)",
                "COMMON-" + suffix, "com.ai.bss.work.service.processor.CommonWorkOrderProcessor");
        WorkOrder order = new WorkOrder();
        order.setWorkOrderId("WO-" + suffix);
        order.setWorkTaskId("WT-" + suffix);
        order.setWorkOrderSpecId("COMMON-" + suffix);
        order.setStatus("INI");
        WorkTask task = new WorkTask();
        task.setWorkTaskId("WT-" + suffix);
        task.setStatus("INI");
        task.setWorkOrderList(Collections.singletonList(order));
        // Saving the task cascades to its order, because the order list is mapped with
        // CascadeType.ALL.
        workTaskRepository.save(task);

        JSONObject answer = reportResult("WO-" + suffix);
        // The common processor answers with the owning task and stores the reported END status on
        // the order.
        assertEquals("WT-" + suffix, answer.getJSONObject("data").getString("workTaskId"));
        assertEquals("END", workOrderRepository.findById("WO-" + suffix).get().getStatus());
    }
}
