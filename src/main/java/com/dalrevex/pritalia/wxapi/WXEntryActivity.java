/*
 * Inherits all callback handling from the library's WXCallbackActivity, adding nothing.
 */
package com.dalrevex.pritalia.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
