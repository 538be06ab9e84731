/*
 * Spring Boot entry point. Repositories, entities and components are scanned across all of
 * com.ai.bss, not just this controller package, so beans and entities defined in sibling packages
 * are picked up.
 */
package com.ai.bss.work.service.controller;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@EnableJpaRepositories(basePackages = {"com.ai.bss"})
@EntityScan(basePackages = {"com.ai.bss"})
@ComponentScan(basePackages = {"com.ai.bss"})
@SpringBootApplication
public class WorkManagementApp {

    public static void main(String[] args) throws Exception {
        SpringApplication.run(WorkManagementApp.class, args);
    }

}
