package com.renraria.zcpromotion.bean;

import java.util.List;

/**
 * one page of a list answer; datas is null until set.
 */
public class ListBaseResult<T> {

    public List<T> datas;
}
