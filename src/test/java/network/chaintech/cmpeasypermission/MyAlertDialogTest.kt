/*
 * Tests MyAlertDialog through a Compose test rule. Each test calls show to set the dialog as
 * content, with callbacks that bump two counters. It then drives the dialog by text lookup, touch
 * or key input, and checks the counters or the laid-out styles. All helpers share the rule and the
 * counters. JUnit makes a new instance for each test, so every test starts with both counts at
 * zero.
 */
package network.chaintech.cmpeasypermission

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class MyAlertDialogTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * These count calls to the confirm and dismiss callbacks given by show. Tests check running
     * totals: in the cancelable test, dismisses goes 1, 2, 3 across the button, the outside click
     * and Escape.
     */
    private var confirms = 0
    private var dismisses = 0

    private fun show(params: DialogParams = DialogParams("Title", "Message", "OK", "Cancel")) = rule.setContent {
        MyAlertDialog(params, { confirms++ }, { dismisses++ })
    }

    /**
     * Clicks at offset (1, 1) of the first root node, which the tests use as a tap outside the
     * dialog box.
     */
    private fun clickOutside() = rule.onAllNodes(isRoot())[0].performTouchInput { click(Offset(1f, 1f)) }

    /**
     * Sends Escape through the message text node, so the key event goes to the dialog's focus.
     */
    private fun pressEscape() = rule.onNodeWithText("Message").performKeyInput { pressKey(Key.Escape) }

    /**
     * Reads the style the text was really laid out with by running the node's GetTextLayoutResult
     * semantics action, which fills the list. single() fails if the node gives no layout or more
     * than one.
     */
    private fun styleOf(text: String): TextStyle {
        val layouts = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style
    }

    /**
     * waitForIdle lets the callbacks and recomposition from the preceding input finish before the
     * counts are read.
     */
    private fun assertCalls(confirmCount: Int, dismissCount: Int) {
        rule.waitForIdle()
        assertEquals(confirmCount, confirms)
        assertEquals(dismissCount, dismisses)
    }

    @Test
    fun showsTitleMessageAndBothLabels() {
        show()
        listOf("Title", "Message", "OK", "Cancel").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
    }

    @Test
    fun showsNoTitleWhenTitleIsNull() {
        show(DialogParams(null, "Message", "OK", "Cancel"))
        rule.onNodeWithText("Message").assertIsDisplayed()
        rule.onNodeWithText("Title").assertDoesNotExist()
    }

    @Test
    fun eachTextTakesItsOwnStyleAndOnlyTheTitleFallsBackToBold() {
        show(
            DialogParams(
                "Title", "Message", "OK", "Cancel",
                titleTextStyle = TextStyleParams(color = Color.Red),
                messageTextStyle = TextStyleParams(color = Color.Green),
                confirmButtonTextStyle = TextStyleParams(color = Color.Blue, fontWeight = FontWeight.Light),
                dismissButtonTextStyle = TextStyleParams(color = Color.Magenta)
            )
        )
        assertEquals(Color.Red, styleOf("Title").color)
        // The title's fontWeight was left null, so it becomes Bold. The message also gets null but
        // stays null, and the confirm button's explicit Light is kept.
        assertEquals(FontWeight.Bold, styleOf("Title").fontWeight)
        assertEquals(Color.Green, styleOf("Message").color)
        assertEquals(null, styleOf("Message").fontWeight)
        assertEquals(Color.Blue, styleOf("OK").color)
        assertEquals(FontWeight.Light, styleOf("OK").fontWeight)
        assertEquals(Color.Magenta, styleOf("Cancel").color)
    }

    @Test
    fun confirmButtonCallsOnlyTheConfirmCallback() {
        show()
        rule.onNodeWithText("OK").performClick()
        assertCalls(confirmCount = 1, dismissCount = 0)
    }

    @Test
    fun dismissButtonClickOutsideAndEscapeCallDismissWhenCancelable() {
        show()
        rule.onNodeWithText("Cancel").performClick()
        assertCalls(confirmCount = 0, dismissCount = 1)
        clickOutside()
        assertCalls(confirmCount = 0, dismissCount = 2)
        pressEscape()
        assertCalls(confirmCount = 0, dismissCount = 3)
    }

    @Test
    fun clickOutsideAndEscapeDoNothingWhenNotCancelable() {
        show(DialogParams("Title", "Message", "OK", "Cancel", isCancelable = false))
        // With isCancelable false, the outside click and Escape must leave both counts at zero,
        // yet the Cancel button below still calls dismiss.
        clickOutside()
        pressEscape()
        assertCalls(confirmCount = 0, dismissCount = 0)
        rule.onNodeWithText("Cancel").performClick()
        assertCalls(confirmCount = 0, dismissCount = 1)
    }

    @Test
    fun buttonsWithoutCallbacksThrowNothing() {
        // Both callbacks are left out so MyAlertDialog's defaults are used; the test passes if
        // neither click throws.
        rule.setContent { MyAlertDialog(DialogParams("Title", "Message", "OK", "Cancel")) }
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForIdle()
    }
}
