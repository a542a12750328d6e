package network.chaintech.cmpeasypermission

import androidx.compose.ui.awt.ComposePanel
import javax.swing.JFrame
import javax.swing.SwingUtilities
import kotlin.system.exitProcess

/** Shows MyAlertDialog in a window, prints which callback fired, then ends. */
fun main() {
    // Compose's own window does not run on Skiko 0.9.37.4, the one served for both x64 and arm64;
    // a ComposePanel drawn through Swing does.
    System.setProperty("compose.swing.render.on.graphics", "true")
    // Swing components must be built on the event dispatch thread.
    SwingUtilities.invokeLater {
        val frame = JFrame("MyAlertDialog example")
        // exitProcess ends the JVM once a button fires, so the example never outlives one choice.
        val done = { choice: String -> println(choice); frame.dispose(); exitProcess(0) }
        frame.defaultCloseOperation = JFrame.EXIT_ON_CLOSE
        frame.contentPane.add(ComposePanel().apply {
            setContent {
                MyAlertDialog(
                    DialogParams("Example", "Choose one of the buttons.", "Confirm", "Dismiss", isCancelable = true),
                    onConfirmButtonClicked = { done("confirm") },
                    onDismissButtonClicked = { done("dismiss") }
                )
            }
        })
        // A JFrame starts at zero size unless sized or packed.
        frame.setSize(640, 480)
        frame.isVisible = true
    }
}
