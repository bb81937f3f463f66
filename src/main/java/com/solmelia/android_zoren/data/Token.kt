/*
 * Holds token response fields as read-only vals that start null.
 */
package com.solmelia.android_zoren.data

class Token {
    val access_token: String? = null
    val token_type: String? = null
    val expires_in: Int? = null
    val scope: String? = null
    val jti: String? = null
}
