/*
 * Spring Data JPA repository for WorkTaskSpecCost entities, limited to the CRUD, paging and
 * sorting methods inherited from JpaRepository.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkTaskSpecCost;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkTaskSpecCostRepository extends JpaRepository<WorkTaskSpecCost,Serializable> {
}
