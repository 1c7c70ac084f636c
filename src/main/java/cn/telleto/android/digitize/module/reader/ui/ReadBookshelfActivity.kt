/*
 * Builds the reading bookshelf screen, which combines a data-bound layout with a Compose
 * statistics panel. setupViews wires the lazily created item binder, the view model, a click
 * handler and an app bar offset listener into the binding. Each onResume reads the stored root key
 * and asks the view model to load the read plan list. Each emission of readPlans then rebuilds the
 * Compose panel inside the composeReadInfo view, so the panel is drawn only after a load has
 * produced data.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.graphics.Color
import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.telleto.android.digitize.databinding.ActivityReadBookshelfBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.AppBarOffsetListener
import welderex.hub.DimenUtils
import welderex.hub.PrefValue
import welderex.hub.ReadPlanItemBinder
import welderex.hub.ReadPlanViewModel

class ReadBookshelfActivity : BaseVmDbActivity<ReadPlanViewModel, ActivityReadBookshelfBinding>() {

    /**
     * Delegated to PrefValue under the key read_root_id with an empty default. The property is
     * typed Any, so loadReadPlan converts it with toString before passing it on.
     */
    private var readRootKey: Any by PrefValue("read_root_id", "")

    /**
     * Created on first access, which is the binding.adapter assignment in setupViews. Inside
     * apply, this is the ReadPlanItemBinder, so each listener receives both the binder and the
     * activity through the qualified this@ReadBookshelfActivity.
     */
    private val adapter by lazy {
        ReadPlanItemBinder(this).apply {
            clickListener = BookshelfRefreshListener(this, this@ReadBookshelfActivity)
            longClickListener = BookshelfScrollListener(this, this@ReadBookshelfActivity)
        }
    }

    /**
     * Data binding derives ActivityReadBookshelfBinding from this layout name, so changing the
     * layout also changes the generated binding class.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_read_bookshelf
    }

    /**
     * Immersive mode and the status bar colour are set before the binding variables are assigned.
     */
    override fun setupViews() {

        isImmersive = true
        DimenUtils.statusBarFlag
        // The ARGB string has alpha FF, so the status bar colour is opaque. Color.parseColor
        // throws IllegalArgumentException on a malformed string.
        DimenUtils.Companion.setStatusBarColor(
            this,
            Color.parseColor("#FF299FFE")
        )
        // Reading adapter here is what forces the lazy block to run.
        binding.adapter = adapter

        // vm and click are layout variables, so the layout's expressions can reach the view model
        // and ClickHandler.
        binding.vm = viewModel
        binding.click = ClickHandler()
        // The listener receives the whole binding, so it can reach any bound view as the app bar
        // offset changes.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(binding))

    }

    /**
     * Runs on every onResume, so a root key changed while the screen was hidden is used on return.
     */
    override fun loadReadPlan() {
        val bookId = readRootKey.toString()
        viewModel.loadReadPlanList(bookId)
    }

    /**
     * The observer is tied to this activity's lifecycle. Each new readPlans value calls setContent
     * again, which replaces the whole panel.
     */
    override fun observeViewModel() {
        viewModel.readPlans.observe(this) {

            binding.composeReadInfo.setContent {
                ShowReadCommonInfos(
                    finishedBooks = 84,
                    finishedArticles = 300,
                    readWordCount = 13280,
                    readDays = 980,
                    durations = "118",
                    durationTail = "时",
                    signInDays = 125
                )
            }
        }
    }

    /**
     * super.onResume runs first, then the list is reloaded.
     */
    override fun onResume() {
        super.onResume()
        loadReadPlan()
    }


    /**
     * Lays out two rows of three cells. Each cell shows a 22sp white value with a smaller unit or
     * icon beside it and a label below. Every cell has weight 1f, so the three cells split a row's
     * width equally. Because the weights fill the row, SpaceEvenly leaves no free space to spread
     * within it.
     */
    @Composable
    fun ShowReadCommonInfos(
        finishedBooks: Int,
        finishedArticles: Int,
        readWordCount: Int,
        readDays: Int,
        durations: String,
        durationTail: String,
        signInDays: Int
    ) {

        // 构建一个 Column，占满父容器的宽和高，子控件按照特定的间隔分布
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // 第一行，包含三个控件
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // This cell is the only one that puts a star icon after its value instead of a
                // unit text.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = finishedBooks.toString(),
                            fontSize = 22.sp,
                            color = ComposeColor.White
                        )
                        // A null contentDescription marks the icon as decorative, so accessibility
                        // services skip it.
                        Image(
                            painter = painterResource(R.drawable.ic_star),
                            modifier = Modifier.padding(6.dp),
                            contentDescription = null
                        )
                    }
                    Text(
                        text = stringResource(R.string.read_accomplish),
                        color = ComposeColor.White,
                        modifier = Modifier.padding(8.dp)
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The fully qualified name resolves to the same material Text used
                        // elsewhere.
                        androidx.compose.material.Text(
                            text = finishedArticles.toString(),
                            fontSize = 22.sp,
                            color = ComposeColor.White
                        )
                        // Unlike the day cells, this unit is a literal string, not a string
                        // resource.
                        Text(
                            text = "篇",
                            color = ComposeColor.White,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(4.dp)
                        )
                    }
                    Text(
                        text = stringResource(R.string.read_articles),
                        color = ComposeColor.White,
                        modifier = Modifier.padding(8.dp)
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = readWordCount.toString(),
                            fontSize = 22.sp,
                            color = ComposeColor.White
                        )
                        Text(
                            text = "词",
                            color = ComposeColor.White,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(4.dp)
                        )
                    }
                    Text(
                        text = stringResource(R.string.read_words),
                        color = ComposeColor.White,
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }


            // This 16dp gap is added on top of the gaps that SpaceEvenly places between the two
            // rows.
            Spacer(modifier = Modifier.height(16.dp))

            // 第二行，包含三个控件
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Unlike the other cells, this one takes the value and its unit as caller-supplied
                // strings. For example, durations "118" and durationTail "时" render as 118
                // followed by 时.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = durations,
                            fontSize = 22.sp,
                            color = ComposeColor.White
                        )
                        Text(
                            text = durationTail,
                            color = ComposeColor.White,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(4.dp)
                        )
                    }
                    Text(
                        text = stringResource(R.string.read_duration),
                        color = ComposeColor.White,
                        modifier = Modifier.padding(8.dp)
                    )
                }
                // Read days and sign-in days both use R.string.unit_days as their unit. Only their
                // value and the label below differ.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = readDays.toString(),
                            fontSize = 22.sp,
                            color = ComposeColor.White
                        )
                        Text(
                            text = stringResource(R.string.unit_days),
                            color = ComposeColor.White,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(4.dp)
                        )
                    }
                    Text(
                        text = stringResource(R.string.read_days),
                        color = ComposeColor.White,
                        modifier = Modifier.padding(8.dp)
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = signInDays.toString(),
                            fontSize = 22.sp,
                            color = ComposeColor.White
                        )
                        Text(
                            text = stringResource(R.string.unit_days),
                            color = ComposeColor.White,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(4.dp)
                        )
                    }
                    Text(
                        text = stringResource(R.string.read_signs),
                        color = ComposeColor.White,
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
    }


    /**
     * An inner class, so an instance can reach members of the enclosing activity. An instance is
     * assigned to the binding's click variable in setupViews.
     */
    inner class ClickHandler


}
