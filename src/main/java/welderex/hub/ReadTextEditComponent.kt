/*
 * A Compose screen for editing read text, with a top bar, a translating editor and a voice input
 * strip pinned to the bottom. The editor's value starts from the view model's source text.
 * Injected text from the view model is appended after a space, unless the combined length would
 * reach 8000. Edit, clear and panel events go through callback objects that receive the view
 * model, activity, navigation controller or the shared text state.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi

@SuppressLint("ClickableViewAccessibility")
@Composable
fun ReadTextEditUI(
    viewModel: TranslationRepo,
    voiceInputListener: (Boolean, MotionEvent) -> Unit,
    translationPanelListener: TranslationPanelListener? = null,
    navHostController: NavHostController
) {
    // This is the same injectText state object across recompositions, so reading its value here
    // makes the screen follow injection changes.
    val localAlternativeText = remember { viewModel.injectText }
    val activity = LocalContext.current as? Activity
    //实际文本内容
    var text = remember { mutableStateOf(TextFieldValue(viewModel.sourceText.value ?: "")) }
    // This is recomputed on every recomposition. For example, 7990 typed characters plus 20
    // injected ones gives 8010, which takes the toast branch and skips injection.
    var inputText = text.value.text.length+(localAlternativeText.value?.length?:0)
    //如果输入文本和注入文本长度大于等于8000多字，终止再注入，提示过长不能添加
    if (inputText < 8000) {
        // Keyed on the injected value, so the effect restarts only when new text is injected, not
        // on every edit.
        LaunchedEffect(localAlternativeText.value) {
            var injectionText = localAlternativeText.value
            // Injection is skipped when it is empty or already equals the whole editor text, which
            // keeps the same text from being appended twice.
            if(!injectionText.isNullOrEmpty()&&localAlternativeText.value!=text.value.text){
                // For example, "abc" with injected "def" becomes "abc def", and TextRange(0, 7)
                // selects the whole result.
                val concatenatedText = text.value.text + " " +localAlternativeText.value
                text.value = TextFieldValue(
                    concatenatedText,
                    TextRange(0, concatenatedText.length)
                )
            }
        }
    } else {
        // The toast is called from composition, so it fires each time this branch recomposes while
        // the limit is exceeded.
        WelderexAppUiApi.showToast(activity?.getString(R.string.input_toolong_alert))
    }//输入文本和注入文本长度限制完毕

    val scaffoldBackgroundColor = ThemeColors.colorSecondary
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("") },
                navigationIcon = {
                    ReadTextNavigationIcon(navHostController, viewModel, activity)
                },
                actions = {
                    //右侧的工具按钮
                    ReadTextTopBarActions(navHostController)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent
                )
            )
        },
        containerColor = scaffoldBackgroundColor
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            Column(
                verticalArrangement = Arrangement.Top // 从顶部开始排列

            ) {
                // The 80dp bottom padding keeps the editor clear of the 80dp voice input view
                // aligned at the bottom of the Box.
                TextTranslateEditor(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 80.dp),
                    showTranslationButtonAndTextTranslate = true,
                    textFieldValue = text.value,
                    callback = ReadTextChangeCallback(
                        viewModel,
                        activity,
                        text,
                    )  ,
                    clearDataCallback = ReadTextClearCallback(viewModel, navHostController) ,
                    translationPanelListener = TranslationPanelCallback(translationPanelListener),
                    navHostController = navHostController
                )
            }
            // The factory builds the classic Android view once, and the voice listener receives
            // press state and touch events.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .align(Alignment.BottomCenter),
                factory = VoiceInputViewFactory(voiceInputListener)

            )
        }
    }
}
