/*
 * Spring Data JPA repository for WorkShiftTime entities, with only the CRUD, paging and sorting
 * methods that JpaRepository supplies.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkShiftTime;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkShiftTimeRepository extends JpaRepository<WorkShiftTime, Serializable> {
}
