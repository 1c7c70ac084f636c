/*
 * Handles a chosen word by saving it, looking it up, then navigating to "detail" with null
 * arguments when a nav controller is present.
 */
package welderex.hub

import androidx.navigation.NavHostController

class OnLessonSelected(
    private val viewModel: TranslationRepo,
    private val navController: NavHostController?
) : Function1<String, Unit> {

    override fun invoke(word: String) {
        viewModel.saveWord(word)
        viewModel.lookupWord(word)
        navController?.navigate("detail", DetailNavArgs(null))
    }
}
