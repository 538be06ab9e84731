/*
 * Spring Data JPA repository over WorkTaskSpecPolicy entities that declares no methods of its own
 * and relies on inherited JpaRepository operations.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkTaskSpecPolicy;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkManagementRepository extends JpaRepository<WorkTaskSpecPolicy, Serializable> {
}
