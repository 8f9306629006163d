/*
 * Checks that a launch with no stored user ends on the register screen.
 */
package com.ralroren.connect

import org.junit.Test

class StartTest : AppTestSupport() {
    @Test
    fun noStoredUserShowsRegister() {
        launch()
        waitForScreen("RegisterFragment")
    }
}
