/*
 * Extends the JPush common service without adding or overriding any members.
 */
package com.pritalia.app.ui.view.Academy;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
