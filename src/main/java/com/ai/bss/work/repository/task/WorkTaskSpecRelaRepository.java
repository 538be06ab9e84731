/*
 * Spring Data JPA repository for WorkTaskSpecRela entities, with only the CRUD, paging and sorting
 * methods that JpaRepository supplies.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkTaskSpecRela;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkTaskSpecRelaRepository extends JpaRepository<WorkTaskSpecRela, Serializable> {
}
