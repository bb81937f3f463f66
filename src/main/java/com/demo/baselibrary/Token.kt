/*
 * Holds token fields as nullable values that outside code can read but only this class can assign.
 */
package com.demo.baselibrary

class Token{
    var access_token: String? = null
        private set
    var token_type: String? = null
        private set
    var expires_in: Int? = null
        private set
    var scope: String? = null
        private set
    var jti: String? = null
        private set
}
