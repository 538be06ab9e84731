/*
 * Exercises the work shift command and query beans inside the full Spring Boot application. Each
 * test builds its own rows under an org id or token made from System.nanoTime, so rows left by
 * earlier runs never match its filters and the counts stay exact without any cleanup. Shifts are
 * created through the command bean, and every call wraps its data in a CommonRequest.
 */
package com.ai.bss.work.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.abc.api.exception.ComponentBusinessException;
import com.ai.abc.api.model.CommonRequest;
import com.ai.bss.components.common.model.PageBean;
import com.ai.bss.work.service.controller.WorkManagementApp;
import com.ai.bss.work.task.model.WorkManagementResponseCode;
import com.ai.bss.work.task.model.common.WorkShift;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The work-shift commands and queries through the Spring context against MariaDB.
 */
@SpringBootTest(classes = WorkManagementApp.class)
class WorkShiftServiceTest {

    @Autowired
    WorkShiftCommandImpl workShiftCommand;

    @Autowired
    WorkShiftQueryImpl workShiftQuery;

    /**
     * Sets only the data; query sets the paging fields on the returned request itself.
     */
    private static <T> CommonRequest<T> request(T data) {
        CommonRequest<T> request = new CommonRequest<>();
        request.setData(data);
        return request;
    }

    /**
     * Returns the saved shift taken from the response, so its workShiftId is the generated key
     * that later steps load, modify or delete.
     */
    private WorkShift createShift(String workOrgId, String workShiftName, String dataStatus) {
        WorkShift workShift = new WorkShift();
        workShift.setWorkOrgId(workOrgId);
        workShift.setWorkShiftName(workShiftName);
        workShift.setDataStatus(dataStatus);
        return workShiftCommand.createWorkShift(request(workShift)).getData();
    }

    /**
     * The map keys workOrgId and workShiftNameAsLike carry the filters, and the last test shows
     * which values leave a key unfiltered.
     */
    private PageBean<Map<String, Object>> query(String workOrgId, String workShiftNameAsLike, int pageNumber, int pageSize) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("workOrgId", workOrgId);
        condition.put("workShiftNameAsLike", workShiftNameAsLike);
        CommonRequest<Map<String, Object>> request = request(condition);
        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        return workShiftQuery.queryWorkShift(request).getData();
    }

    @Test
    void createModifyAndDeleteShifts() {
        // A fresh org id for each run keeps this test's shifts apart from rows written earlier.
        String org = "ORG-" + System.nanoTime();
        WorkShift shift = createShift(org, "Early", "1");
        // A positive id shows the identity column assigned a key when the shift was created.
        assertTrue(shift.getWorkShiftId() > 0);

        shift.setWorkShiftName("Late");
        workShiftCommand.modifyWorkShift(request(shift));
        assertEquals("Late", workShiftQuery.loadWorkShift(request(shift.getWorkShiftId())).getData().getWorkShiftName());

        // The list mixes the real id with -1; the call must not throw for it, and the real shift
        // must still be removed.
        workShiftCommand.deleteWorkShift(request(Arrays.asList(shift.getWorkShiftId(), -1L)));
        // A deleted shift loads as null data with code "0", so loading a missing id counts as
        // success rather than failure.
        assertNull(workShiftQuery.loadWorkShift(request(shift.getWorkShiftId())).getData());
        assertEquals("0", workShiftQuery.loadWorkShift(request(shift.getWorkShiftId())).getCode());
    }

    @Test
    void modifyWithoutIdFails() {
        // A new WorkShift keeps the primitive default id 0, which modifyWorkShift rejects with
        // WorkShiftIdIsNull.
        WorkShift shift = new WorkShift();
        ComponentBusinessException e = assertThrows(ComponentBusinessException.class,
                () -> workShiftCommand.modifyWorkShift(request(shift)));
        assertEquals(WorkManagementResponseCode.WorkShiftIdIsNull.getCode(), e.getResponse().getCode());
    }

    @Test
    void loadShiftsByOrgAndValidity() {
        String org = "ORG-" + System.nanoTime();
        WorkShift valid = createShift(org, "Valid", "1");
        WorkShift invalid = createShift(org, "Invalid", "0");

        List<WorkShift> ofOrg = workShiftQuery.loadWorkShiftByWorkOrgId(request(org)).getData();
        // Exactly two, because the org id is unique to this run and the invalid shift still
        // belongs to the org.
        assertEquals(2, ofOrg.size());
        List<WorkShift> validShifts = workShiftQuery.loadWorkShiftForValid().getData();
        // loadWorkShiftForValid spans every org, so the checks look for these two ids instead of
        // counting: dataStatus "1" must appear and "0" must not.
        assertTrue(validShifts.stream().anyMatch(item -> item.getWorkShiftId() == valid.getWorkShiftId()));
        assertTrue(validShifts.stream().noneMatch(item -> item.getWorkShiftId() == invalid.getWorkShiftId()));
    }

    @Test
    void queryPagesShiftsWithAndWithoutFilters() {
        // The token goes into org ids and names, so the name filter matches only this run's
        // shifts.
        String token = Long.toString(System.nanoTime());
        createShift("A-" + token, "Day " + token + " 1", "1");
        createShift("B-" + token, "Day " + token + " 2", "1");
        createShift("B-" + token, "Night", "1");

        // Org "0" applies no org filter: the token matches "Day token 1" in org A and "Day token
        // 2" in org B, but not "Night", so the total is 2.
        PageBean<Map<String, Object>> everyOrg = query("0", token, 1, 10);
        assertEquals(2, everyOrg.getTotal());
        assertEquals(2, everyOrg.getRows().size());
        assertTrue(everyOrg.getRows().get(0).containsKey("workShiftId"));

        // A null name filter leaves only the org filter, and org B holds "Day token 2" and
        // "Night", so the total is 2.
        PageBean<Map<String, Object>> oneOrg = query("B-" + token, null, 1, 10);
        assertEquals(2, oneOrg.getTotal());
        assertTrue(oneOrg.getRows().stream().allMatch(row -> ("B-" + token).equals(row.get("workOrgId"))));

        // An empty org also applies no org filter, so the same two Day shifts match, now split
        // into pages of one row.
        PageBean<Map<String, Object>> secondPage = query("", token, 2, 1);
        assertEquals(2, secondPage.getTotal());
        // With 0-based pages, page 2 of size 1 over two matches would be empty, so this single row
        // shows that page numbers start at 1.
        assertEquals(1, secondPage.getRows().size());
        assertTrue(((String) secondPage.getRows().get(0).get("workShiftName")).contains(token));
        // Pages 1 and 2 return different rows, so paging does not hand back the same match twice.
        assertNotEquals(query("", token, 1, 1).getRows().get(0), secondPage.getRows().get(0));
    }
}
