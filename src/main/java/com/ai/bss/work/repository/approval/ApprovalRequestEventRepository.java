/*
 * Spring Data JPA repository for ApprovalRequestEvent entities; every CRUD, paging and sorting
 * call comes from JpaRepository, and none is declared here.
 */
package com.ai.bss.work.repository.approval;

import com.ai.bss.work.task.model.approval.ApprovalRequestEvent;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ApprovalRequestEventRepository extends JpaRepository<ApprovalRequestEvent, Serializable> {
}
