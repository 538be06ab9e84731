/*
 * Spring Data JPA repository that stores and loads WorkEvent entities through the standard
 * JpaRepository methods only.
 */
package com.ai.bss.work.repository.task;

import com.ai.bss.work.task.model.common.WorkEvent;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkEventRepository extends JpaRepository<WorkEvent, Serializable> {
}
