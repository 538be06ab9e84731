package com.ai.bss.work.task.model.common;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Shifts are loaded by workOrgId; only dataStatus "1" counts as valid.
 */
@Getter
@Setter
@Entity
@Table(name = "wm_work_shift")
public class WorkShift {

    /**
     * Generated on creation; 0 or less counts as missing.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long workShiftId;

    private String workOrgId;

    private String workShiftName;

    /**
     * "1" marks a valid shift.
     */
    private String dataStatus;
}
