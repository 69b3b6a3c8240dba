package com.calnelor.finance.dvas.service.api.validate;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import lombok.Data;
import lombok.experimental.Delegate;

/**
 * 可校验的 List: a request body list whose elements are validated one by one (@Valid on the held
 * list), usable wherever a List is expected (its List methods go to the held list).
 */
@Data
public class ValidList<E> implements List<E> {

    @Valid
    @Delegate
    private List<E> list = new ArrayList<>();
}
