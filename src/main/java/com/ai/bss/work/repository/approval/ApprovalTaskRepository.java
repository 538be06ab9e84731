/*
 * Spring Data JPA repository for ApprovalTask entities, with only the CRUD, paging and sorting
 * methods that JpaRepository supplies.
 */
package com.ai.bss.work.repository.approval;

import com.ai.bss.work.task.model.approval.ApprovalTask;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ApprovalTaskRepository extends JpaRepository<ApprovalTask,Serializable> {
}
