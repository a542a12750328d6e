/*
 * Shows a Material 3 alert dialog whose title, message, button labels, text styles and cancel
 * behaviour all come from a DialogParams value. MyAlertDialog builds one composable slot each for
 * the confirm button, dismiss button, title and message, then passes them with the dialog
 * properties to AlertDialog. The two private helpers turn a TextStyleParams into a TextStyle and
 * draw the text. Nothing here hides the dialog, so callers must stop composing it from within
 * their callbacks.
 */
package network.chaintech.cmpeasypermission

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

@Composable
fun MyAlertDialog(
    dialogParams: DialogParams,
    onConfirmButtonClicked: (() -> Unit)? = null,
    onDismissButtonClicked: (() -> Unit)? = null
) {
    val title = dialogParams.titleStr
    val message = dialogParams.messageStr
    // One flag controls both back-press and outside-tap dismissal in the DialogProperties below.
    val isCancelable = dialogParams.isCancelable
    val titleTextStyle = dialogParams.titleTextStyle

    val confirmButton: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .background(
                    color = Color(0xFF4579FF),
                    shape = RoundedCornerShape(50.dp)
                )
                .width(100.dp)
                .height(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // Keyed on the callback, so the click lambda is rebuilt only when a different callback
            // instance is passed. A null callback makes the button a no-op.
            val clicked: () -> Unit = remember(onConfirmButtonClicked) {
                { onConfirmButtonClicked?.invoke() }
            }
            TextButton(
                onClick = clicked,
                modifier = Modifier.fillMaxWidth()
            ) {
                DialogButtonText(
                    value = dialogParams.confirmButtonStr,
                    style = dialogParams.confirmButtonTextStyle
                )
            }
        }
    }

    val dismissButton: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(top = 10.dp, end = 12.dp)
                .border(
                    width = 1.dp,
                    color = Color.Black,
                    shape = RoundedCornerShape(50.dp)
                )
                .width(100.dp)
                .height(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // Same keying as the confirm button. Tapping this calls the same callback that
            // AlertDialog's onDismissRequest calls below.
            val clicked: () -> Unit = remember(onDismissButtonClicked) {
                { onDismissButtonClicked?.invoke() }
            }
            TextButton(
                onClick = clicked,
                modifier = Modifier.fillMaxWidth()
            ) {
                DialogButtonText(
                    value = dialogParams.dismissButtonStr,
                    style = dialogParams.dismissButtonTextStyle
                )
            }
        }
    }

    // When titleStr is null this stays null, and the title slot passed to AlertDialog then draws
    // nothing.
    val titleComposable: (@Composable () -> Unit)? = title?.let { t ->
        @Composable {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = t,
                    style = TextStyle(
                        color = titleTextStyle.color,
                        fontSize = titleTextStyle.fontSize,
                        // Titles fall back to bold when no weight is given
                        fontWeight = titleTextStyle.fontWeight ?: FontWeight.Bold,
                        fontStyle = titleTextStyle.fontStyle,
                        fontFamily = titleTextStyle.fontFamily,
                        textAlign = titleTextStyle.textAlign
                    )
                )
            }
        }
    }

    val textComposable: @Composable () -> Unit = {
        DialogMessage(
            value = message,
            style = dialogParams.messageTextStyle
        )
    }

    // usePlatformDefaultWidth = false drops the platform's fixed dialog width, so the width
    // follows the content and the 12.dp padding modifier instead.
    val dialogProperties = DialogProperties(
        dismissOnBackPress = isCancelable,
        dismissOnClickOutside = isCancelable,
        usePlatformDefaultWidth = false
    )

    // onDismissRequest only fires for back press or outside tap when isCancelable is true. Because
    // it shares the dismiss button's callback, the caller cannot tell a cancel from a
    // dismiss-button tap.
    AlertDialog(
        onDismissRequest = remember(onDismissButtonClicked) {
            { onDismissButtonClicked?.invoke() }
        },
        confirmButton = confirmButton,
        modifier = Modifier.padding(12.dp),
        dismissButton = dismissButton,
        title = { titleComposable?.invoke() },
        text = textComposable,
        shape = RoundedCornerShape(14.dp),
        containerColor = Color.White,
        properties = dialogProperties
    )
}

@Composable
private fun DialogMessage(
    value: String,
    style: TextStyleParams
) {
    // Copies each field straight across. Unlike the title, a null fontWeight stays null here, so
    // Text's default weight applies instead of bold.
    val textStyle = TextStyle(
        color = style.color,
        fontSize = style.fontSize,
        fontWeight = style.fontWeight,
        fontStyle = style.fontStyle,
        fontFamily = style.fontFamily,
        textAlign = style.textAlign
    )
    
    // Filling the width gives textAlign the whole dialog body to align within. Without it the text
    // would be only as wide as its content and alignment would have no visible effect.
    Text(
        text = value,
        modifier = Modifier.fillMaxWidth(),
        style = textStyle
    )
}

@Composable
private fun DialogButtonText(
    value: String,
    style: TextStyleParams
) {
    // Same field copy as DialogMessage, with no fallback for a null fontWeight.
    val textStyle = TextStyle(
        color = style.color,
        fontSize = style.fontSize,
        fontWeight = style.fontWeight,
        fontStyle = style.fontStyle,
        fontFamily = style.fontFamily,
        textAlign = style.textAlign
    )
    
    // No width modifier here, so the label is only as wide as its text inside the full-width
    // TextButton.
    Text(
        text = value,
        style = textStyle
    )
}
