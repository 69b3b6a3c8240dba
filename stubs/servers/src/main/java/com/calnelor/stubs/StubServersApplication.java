package com.calnelor.stubs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Stand-in servers for the outside services that the programs call (user centre, banks,
 * Qichacha, middle-station services, ...). Not a part of the platform: each package answers
 * one outside service from what it was sent and keeps its state in memory.
 */
@SpringBootApplication
public class StubServersApplication {

    public static void main(String[] args) {
        SpringApplication.run(StubServersApplication.class, args);
    }
}
