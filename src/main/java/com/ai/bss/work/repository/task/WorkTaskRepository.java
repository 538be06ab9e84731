/*
 * Spring Data JPA repository for WorkTask entities that adds one native query for an employee
 * role's tasks of one spec within a belong-time window.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkTask;

import java.io.Serializable;
import java.util.ArrayList;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkTaskRepository extends JpaRepository<WorkTask,Serializable> {

    /**
     * The listed columns must cover what the WorkTask mapping needs, since rows are mapped back to
     * entities. SQL BETWEEN is inclusive, so a task whose TASK_BELONG_TIME equals beginTime or
     * endTime is returned. The bounds arrive as strings, and the database does the comparison
     * against the column.
     */
    @Query(value = "SELECT work_task_id, work_task_spec_id, work_employee_role_id, work_task_spec_name, quantity, char_value_set, task_create_time, task_belong_time, status, status_time " +
            " FROM WM_WORK_TASK\n" +
            "WHERE WORK_TASK_SPEC_ID=:workTaskSpecId\n" +
            "  AND WORK_EMPLOYEE_ROLE_ID=:employeeRoleId\n" +
            "  AND TASK_BELONG_TIME BETWEEN :beginTime AND :endTime",
            nativeQuery = true)
    ArrayList<WorkTask> selectWorkTaskByWorkTaskSpecIdAndBelongTime(@Param("workTaskSpecId")String workTaskSpecId,
                                                                    @Param("employeeRoleId")String employeeRoleId,
                                                                    @Param("beginTime")String beginTime,
                                                                    @Param("endTime")String endTime);
}
