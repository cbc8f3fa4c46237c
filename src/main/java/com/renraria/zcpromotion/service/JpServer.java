/*
 * Subclasses the JPush common service without adding any behavior.
 */
package com.renraria.zcpromotion.service;

import cn.jpush.android.service.JCommonService;

public class JpServer extends JCommonService {
}
