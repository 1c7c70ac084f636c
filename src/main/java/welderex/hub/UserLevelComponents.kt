/*
 * Builds the Compose screens of an onboarding flow in which the user picks a level, then up to two
 * targets, or a single "hear from" option. The stateless composables UserLevelSelection and
 * UserTargetSelection each draw one page: a skip text at the top, a bear icon with speech bubbles,
 * a rounded panel of options and a button pinned to the bottom. The Screen wrappers read option
 * lists and state from ReviewViewModel and turn taps into writes to its levelState, targetState
 * and hearFromState. LevelSelectItem serves as both the option row and, through BottomBtn, the
 * bottom button. Choosing a different level empties the chosen targets, so the level page should
 * come before the target page.
 */
package welderex.hub

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cn.telleto.android.digitize.compose.theme.noRippleClickable
import cn.telleto.android.digitize.wys_modern_russian.R

//按钮
@Composable
fun LevelSelectItem(
    title: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    height: Dp = 70.dp,
    bottomPadding: Dp = 15.dp,
) {
    // The selected flag flips the palette: a selected row gets an accent fill with white bold
    // text, and an unselected row gets a white fill with accent text. The subtitle also turns
    // white when selected so it stays readable on the accent fill.
    val backgroundColor = if (selected) AppPalette.accent else Color.White
    val textColor = if (selected) Color.White else AppPalette.accent
    val subtitleColor = if (selected) Color.White else AppPalette.secondaryText
    val fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
    Card(
        shape = RoundedCornerShape(11.dp),
        backgroundColor = backgroundColor,
        elevation = 0.dp,
        modifier = modifier
            .padding(bottom = bottomPadding)
            .fillMaxWidth()
            .height(height),
    ) {
        // With a subtitle, the title and subtitle sit side by side from the start edge, each with
        // its own start padding. Without one, the title alone goes in a Box with centre alignment.
        if (subtitle != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 24.dp),
                    style = TextStyle(color = textColor, fontSize = 16.sp, fontWeight = fontWeight)
                )
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = 22.dp),
                    style = TextStyle(color = subtitleColor, fontSize = 14.sp, fontWeight = fontWeight)
                )
            }
        } else Box(contentAlignment = Alignment.Center) {
            Text(
                text = title,
                style = TextStyle(color = textColor, fontSize = 16.sp, fontWeight = fontWeight)
            )
        }
    }
}


/**
 * Reuses LevelSelectItem with selected fixed to true, so the button always has the accent fill and
 * bold white text, is 44dp high and has a 20dp bottom margin. It has no click handling of its own,
 * so callers attach it through the modifier.
 */
@Composable
fun BottomBtn(@StringRes btn: Int, modifier: Modifier) {
    LevelSelectItem(
        title = stringResource(id = btn),
        selected = true,
        modifier = modifier,
        height = 44.dp,
        bottomPadding = 20.dp,
    )
}

/**
 * Lays out a 61dp round bear image at the top and puts the title bubble to its right, vertically
 * centred on the bear because both its top and bottom link to the bear.
 * Dimension.preferredWrapContent lets a bubble wrap short text but stay within the space between
 * the bear and the parent's end.
 */
@Composable
fun LevelListHead(title: String, subtitle: String = "") {
    ConstraintLayout {
        val (bear, content, content2) = createRefs()
        Image(painter = painterResource(R.drawable.icon_level_bear),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(bear) {
                    top.linkTo(parent.top)
                }
                .size(61.dp)
                .clip(CircleShape)
                .background(Color.White))
        MessageDialogText(title = title,
            R.drawable.icon_level_dialog_with_barb,
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(bear.top)
                    bottom.linkTo(bear.bottom)
                    start.linkTo(bear.end)
                    end.linkTo(parent.end)
                    width = Dimension.preferredWrapContent
                }
                .padding(start = 8.dp))
        // The second bubble appears only for a non-empty subtitle. It starts at the bear's end,
        // sits just below the first bubble, and gets its 15dp gap from its own top padding.
        if (subtitle.isNotEmpty()) {
            Spacer(modifier = Modifier.height(15.dp))
            MessageDialogText(title = subtitle,
                R.drawable.icon_level_dialog_no_barb,
                modifier = Modifier
                    .constrainAs(content2) {
                        start.linkTo(bear.end)
                        top.linkTo(content.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.preferredWrapContent
                    }
                    .padding(top = 15.dp, start = 13.dp))
        }
    }
}

/**
 * drawBehind is applied before padding, so MessageDialogDrawer paints the icon across the whole
 * box, padding included. The 12dp padding keeps the text inset inside that drawn bubble. The
 * current Context is handed to the drawer along with the icon resource.
 */
@Composable
fun MessageDialogText(title: String, @DrawableRes icon: Int, modifier: Modifier = Modifier) {
    val content = LocalContext.current
    Box(
        modifier = modifier
            .drawBehind(MessageDialogDrawer(content, icon))
            .padding(12.dp),
    ) {
        Text(text = title,
            style = TextStyle(
                color = AppPalette.dialogText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start))
    }
}

/**
 * The skip text is aligned to the end of a full-width column, and tapping it runs onClick through
 * noRippleClickable.
 */
@Composable
fun LevelTopContent(onClick: () -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Text(text = stringResource(id = R.string.level_skip),
            style = TextStyle(
                color = AppPalette.skipText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center),
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 8.dp)
                .noRippleClickable { onClick() })
    }
}

//等级
@Composable
fun UserLevelSelection(
    selections: List<String>,
    des: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit = {},
    onBack: () -> Unit = {},
    onContinue: () -> Unit = {},
) {
    // A Box is used so the bottom button can be aligned to BottomCenter on top of the column. The
    // 15dp padding comes before systemBarsPadding, so both insets add up.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppPalette.pageBackground)
        .padding(15.dp)
        .systemBarsPadding()) {
        Column(verticalArrangement = Arrangement.Top) {
            LevelTopContent(onClick = { onBack() })
            Spacer(modifier = Modifier.height(24.dp))
            LevelListHead(title = stringResource(id = R.string.level_tea_hin1),
                subtitle = stringResource(id = R.string.level_tea_hin2))
            Spacer(modifier = Modifier.height(30.dp))
            Column(modifier = Modifier
                .padding(0.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(AppPalette.panelBackground)
                .padding(start = 17.dp, end = 17.dp, top = 20.dp, bottom = 5.dp),
                verticalArrangement = Arrangement.Top) {
                // Each row is highlighted only when its index equals selectedIndex, so an index
                // outside the list highlights nothing. des needs at least selections.size entries,
                // because des[index] is read for every row.
                selections.forEachIndexed { index, s ->
                    LevelSelectItem(title = s,
                        selected = index == selectedIndex,
                        modifier = Modifier.noRippleClickable { onSelect(index) },
                        subtitle = des[index])
                }
            }
        }
        BottomBtn(R.string.level_continue,
            Modifier
                .align(Alignment.BottomCenter)
                .noRippleClickable(onContinue))
    }
}

@Composable
fun UserLevelSelectionScreen(
    viewModel: ReviewViewModel,
    onBack: () -> Unit = {},
    onContinue: () -> Unit = {},
) {
    // Both lists are copied from the view model on each recomposition, and they are matched to
    // each other by index.
    val selections = viewModel.topLevels.toList()
    val des = viewModel.topLevelDescriptions.toList()
    UserLevelSelection(selections = selections,
        des = des,
        onSelect = {
            if (it != viewModel.levelState.value) {
                viewModel.targetState.value = mutableListOf()
            }
            viewModel.levelState.value = it
        },
        selectedIndex = viewModel.levelState.value,
        onBack = {
            viewModel.saveUserLevel(true)
            onBack.invoke()
        },
        onContinue = onContinue)
}

//专注
@Composable
fun UserTargetSelection(
    selections: List<String>,
    selectedPos: List<String>,
    selectedIndex: Int,
    isComplete: Boolean = false,
    onContinue: () -> Unit = {},
    onBack: () -> Unit = {},
    onSelect: (Int) -> Unit = {},
) {
    // isComplete switches both the hint text and the button label between two string resources.
    // The hear-from page uses it to show its finishing wording.
    val title =
        if (isComplete) stringResource(id = R.string.level_tea_hin4) else stringResource(id = R.string.level_tea_hin3)
    val buttonText = if (isComplete) R.string.level_complete else R.string.level_continue
    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppPalette.pageBackground)
        .padding(15.dp)
        .systemBarsPadding()) {
        Column {
            LevelTopContent(onClick = { onBack.invoke() })
            Spacer(modifier = Modifier.height(24.dp))
            LevelListHead(title = title)
            Spacer(modifier = Modifier.height(40.dp))
            // The grid has two fixed columns. Each cell is produced by selectableItems from the
            // current choices, and the option text is used as the cell's contentType.
            LazyVerticalGrid(columns = GridCells.Fixed(2),
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(AppPalette.panelBackground)
                    .padding(start = 11.dp, end = 11.dp, top = 20.dp, bottom = 5.dp)) {
                items(selections.size,
                    contentType = { selections[it] },
                    itemContent = selectableItems(selections,
                        isComplete,
                        selectedIndex,
                        selectedPos,
                        onSelect))
            }
        }
        BottomBtn(buttonText,
            Modifier
                .align(Alignment.BottomCenter)
                .noRippleClickable(onContinue))
    }
}

/**
 * One composable serves two pages. isHearFrom picks between fromOptions and targetOptions as the
 * option list, while targetState is always passed as selectedPos and hearFromState as
 * selectedIndex.
 */
@Composable
fun UserTargetSelectionScreen(
    viewModel: ReviewViewModel,
    isHearFrom: Boolean = false,
    onContinue: () -> Unit = {},
    onBack: () -> Unit = {},
    onSelectionFull: () -> Unit = {},
) {
    // The options are copied into a new list on each recomposition.
    val selections = if (isHearFrom) viewModel.fromOptions.toMutableList() else viewModel.targetOptions.toMutableList()
    UserTargetSelection(selections = selections,
        viewModel.targetState.value,
        selectedIndex = viewModel.hearFromState.value,
        isComplete = isHearFrom,
        onContinue = {
            viewModel.saveUserLevel(fromPlanGen = isHearFrom)
            onContinue.invoke()
        },
        onBack = {
            viewModel.saveUserLevel()
            onBack.invoke()
        },
        onSelect = { pos ->
            if (isHearFrom) {
                // Hear-from is single choice: the new position replaces any earlier pick, and
                // tapping the same one again keeps it.
                viewModel.hearFromState.value = pos
            } else {
                // at most two targets can be chosen; a further pick reports the list as full
                val set = viewModel.targetState.value.toMutableList()
                // Targets are compared by their string form. Example with [A] chosen: tapping B
                // gives [A, B], then tapping C leaves [A, B] and calls onSelectionFull, and
                // tapping A gives [B].
                val select = viewModel.targetOptions[pos].toString()
                if (set.contains(select)) {
                    set.remove(select)
                } else if (set.size < 2) {
                    set.add(select)
                } else {
                    onSelectionFull.invoke()
                }
                // targetState is reassigned after every tap, including the full case, where the
                // new list has the same contents as before.
                viewModel.targetState.value = set
            }
        })
}

/** The target selection screen in the form the level destination (LevelNavComposable) calls it. */
@Composable
fun UserTargetSelectionScreen(
    value: ReviewViewModel,
    onRedirect: () -> Unit,
    onNavigateUp: () -> Unit,
    onLevelSelect: () -> Unit,
) = UserTargetSelectionScreen(
    viewModel = value,
    onContinue = onRedirect,
    onBack = onNavigateUp,
    onSelectionFull = onLevelSelect,
)
