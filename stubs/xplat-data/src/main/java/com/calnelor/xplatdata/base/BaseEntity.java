/*
 * Stand-in for the xplat data library's entity base: the primary key every table row carries.
 */
package com.calnelor.xplatdata.base;

public class BaseEntity {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
