/*
 * Spring Data JPA repository for WorkTaskSpecType entities, with no methods beyond the standard
 * JpaRepository CRUD, paging and sorting set.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkTaskSpecType;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkTaskSpecTypeRepository extends JpaRepository<WorkTaskSpecType,Serializable> {
}
