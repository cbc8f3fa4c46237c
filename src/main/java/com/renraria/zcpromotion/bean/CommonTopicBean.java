/*
 * Wraps a list of topics together with a total row count.
 */
package com.renraria.zcpromotion.bean;

import java.util.List;

public class CommonTopicBean  {

    public int totalRow;
    public List<TopicBean> datas;


}
