package app.actions

import app.webview.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DispatchTaskAppTest {
    @Test
    fun j35_okStoresCredentialsHidesPromptAndRejectsMissingUser() {
        AuthState.pendingAction = null
        AuthState.promptVisible.value = true
        assertThrows(NullPointerException::class.java) { DispatchTask(r0.w_2.o(null), r0.w_2.o("pw"), 6).b() }
        assertEquals(true, AuthState.promptVisible.value)
        DispatchTask(r0.w_2.o("ann"), r0.w_2.o("secret"), 6).b()
        assertEquals(listOf("ann", "secret", false), listOf(AuthState.user, AuthState.password, AuthState.promptVisible.value))
    }
}
