/*
 * Spring Data JPA repository for WorkShift entities, adding derived finders and a delete by id
 * list or by organisation, plus a JPQL query for active shifts.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkShift;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkShiftRepository extends JpaRepository<WorkShift, Serializable> {

    List<WorkShift> findByWorkShiftIdIn(List<Long> workShiftIdList);

    void deleteByWorkShiftIdIn(List<Long> workShiftIdList);

    List<WorkShift> findByWorkOrgId(String workOrgId);

    /**
     * JPQL over the entity, not the table; it keeps only shifts whose dataStatus equals the string
     * '1'.
     */
    @Query("from WorkShift where dataStatus = '1' ")
    List<WorkShift> findWorkShift();
}
