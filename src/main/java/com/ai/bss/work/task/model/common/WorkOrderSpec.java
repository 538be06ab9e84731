package com.ai.bss.work.task.model.common;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Picked by an order's workOrderSpecId, which the type's template sets per order.
 */
@Getter
@Setter
@Entity
@Table(name = "WM_WORK_ORDER_SPEC")
public class WorkOrderSpec {

    @Id
    private String workOrderSpecId;

    /**
     * Class name of the WorkOrderProcessor bean that processes results of orders of this spec.
     */
    private String workOrderProcessor;
}
