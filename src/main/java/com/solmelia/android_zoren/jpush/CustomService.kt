/*
 * Extends JPush's JCommonService with an empty body, keeping all inherited behaviour.
 */
package com.solmelia.android_zoren.jpush

import cn.jpush.android.service.JCommonService

class CustomService : JCommonService() {
}
