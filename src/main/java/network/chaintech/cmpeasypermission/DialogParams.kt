package network.chaintech.cmpeasypermission

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** What MyAlertDialog shows; a null titleStr draws no title. */
data class DialogParams(
    val titleStr: String?,
    val messageStr: String,
    val confirmButtonStr: String,
    val dismissButtonStr: String,
    val isCancelable: Boolean = true,
    val titleTextStyle: TextStyleParams = TextStyleParams(),
    val messageTextStyle: TextStyleParams = TextStyleParams(),
    val confirmButtonTextStyle: TextStyleParams = TextStyleParams(),
    val dismissButtonTextStyle: TextStyleParams = TextStyleParams()
)

/** The six TextStyle fields that MyAlertDialog copies; a null fontWeight makes the title bold. */
data class TextStyleParams(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val textAlign: TextAlign = TextAlign.Unspecified
)
