package com.ai.bss.work.service.api;

/**
 * Marks the beans whose methods policies name to process a work event.
 */
public interface EventProcessorInterface {
}
