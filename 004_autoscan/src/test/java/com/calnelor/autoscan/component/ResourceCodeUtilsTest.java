/*
 * Checks that ResourceCodeUtils.readYmlResource turns resourcecode.yml into a tree: the first item
 * is finance, with its name and two child codes in file order, and the first child's name is
 * checked too.
 */
package com.calnelor.autoscan.component;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ResourceCodeUtilsTest {

    @Test
    void readsResourceCodesOfTheYmlAsATree() {
        List<ResourceItem> items = ResourceCodeUtils.readYmlResource();
        ResourceItem finance = items.get(0);
        assertEquals("finance", finance.getResourceCode());
        assertEquals("融资", finance.getResourceName());
        assertEquals(List.of("finance-apply", "finance-query"),
                finance.getChildren().stream().map(ResourceItem::getResourceCode).collect(Collectors.toList()));
        assertEquals("申请", finance.getChildren().get(0).getResourceName());
    }
}
