/*
 * Spring Data JPA repository for WorkOrder entities that adds one native lookup of order ids by
 * their owning work task.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkOrder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkOrderRepository extends JpaRepository<WorkOrder,Serializable> {

    /**
     * Native SQL returns only the id column, so each row is a map keyed by the alias workOrderId
     * rather than a loaded WorkOrder; no match gives an empty list.
     */
    @Query(value = "SELECT WORK_ORDER_ID as workOrderId from wm_work_order where WORK_TASK_ID =  :workTaskId", nativeQuery = true)
    List<Map<String, Object>> findByWorkTaskId(@Param("workTaskId") String workTaskId);
}
