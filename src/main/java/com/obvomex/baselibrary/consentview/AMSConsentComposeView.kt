package com.obvomex.baselibrary.consentview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.consent.ConsentFormConfig
import app.consent.ConsentListener
import app.ui.theme.ThemeUtils
import coil.compose.rememberAsyncImagePainter

// The consent form: title, description, an accept and a close button over the background image; the buttons
// reach the consent listener.
class AMSConsentComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Not state: the button lambdas read this field when tapped, so a listener set after
     * composition still applies.
     */
    private var listener: ConsentListener? = null
    /**
     * State, so a new config recomposes the form; until the first one is set, Content draws
     * nothing.
     */
    private var data by mutableStateOf<ConsentFormConfig?>(null)

    fun setConsentListener(listener: ConsentListener) {
        this.listener = listener
    }

    fun setConsentData(config: ConsentFormConfig) {
        data = config
    }

    @Composable
    override fun Content() {
        val config = data ?: return
        Box(Modifier.fillMaxSize()) {
            // An empty image URL skips the image, and the column is drawn without it.
            if (config.backgroundImage.isNotEmpty()) {
                Image(
                    painter = rememberAsyncImagePainter(config.backgroundImage),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }
            // config.layout places the column: "top" or "up" at the top, "bottom" or "down" at the
            // bottom, any other value centred.
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = when (config.layout) {
                    "top", "up" -> Arrangement.Top
                    "bottom", "down" -> Arrangement.Bottom
                    else -> Arrangement.Center
                },
            ) {
                Text(
                    config.title,
                    color = color(config.primaryTextColor, config.primaryTextOpacity),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    config.description,
                    color = color(config.secondaryTextColor, config.secondaryTextOpacity),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(24.dp))
                // Accept reaches onConsentAccepted; without a listener set, the tap does nothing.
                Button(
                    onClick = { listener?.onConsentAccepted() },
                    colors = ButtonDefaults.buttonColors(containerColor = color(config.buttonColor, config.buttonOpacity)),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(config.acceptButtonText, color = color(config.buttonTextColor, config.buttonTextOpacity))
                }
                // Close reaches closeApp; its text takes the secondary text colour, not the button
                // colours.
                TextButton(onClick = { listener?.closeApp() }, modifier = Modifier.fillMaxWidth()) {
                    Text(config.closeButtonText, color = color(config.secondaryTextColor, config.secondaryTextOpacity))
                }
            }
        }
    }

    /**
     * The hex goes through convertShortHexToLong before parseColorWithAlpha applies the opacity.
     */
    private fun color(hex: String, opacity: Float) =
        Color(ThemeUtils.parseColorWithAlpha(ThemeUtils.convertShortHexToLong(hex), opacity))
}
