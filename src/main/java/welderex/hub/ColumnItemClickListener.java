/*
 * Handles taps in two list adapters: child-button taps in a home column list, and item taps in the
 * book grid of the English search tabs. The constructor used decides the mode: the home
 * constructor sets fragment, while the search constructor leaves fragment null and sets
 * tabFragment. Child taps are routed by view id to one of three screens. The two past-period
 * buttons first log an analytics event under a title taken from the first or second intro info,
 * falling back to a string resource. They then start an activity that carries that info's dtype
 * and id as extras.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import cn.telleto.android.digitize.module.home.column.StudyColumnActivity;
import cn.telleto.android.digitize.module.home.ui.FyhwtjLessonActivity;
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment;
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ColumnItemClickListener implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public final HomeColumnFragment fragment;

    public ColumnItemClickListener(HomeColumnFragment homeColumnFragment) {
        this.fragment = homeColumnFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        HomeColumnFragment homeColumnFragment = this.fragment;
        Integer num = null;
        // A null view leaves num null, so no branch below matches and the tap is ignored.
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == R.id.btn_add_column) {
            // The column screen is started for a result under request code 17185, so its result
            // returns to this fragment tagged with that code.
            homeColumnFragment.startActivityForResult(new Intent(homeColumnFragment.getContext(), StudyColumnActivity.class), 17185);
        } else if (num != null && num.intValue() == R.id.btn_past_period) {
            // The title falls back to the title_video_lesson string when there is no first intro
            // info or when its title is null.
            HomeModuleInfo.HomeModuleIntroInfo videoInfo = homeColumnFragment.getFirstIntroInfo();
            String videoTitle = videoInfo != null ? videoInfo.getTitle() : null;
            if (videoTitle == null) {
                videoTitle = homeColumnFragment.getString(R.string.title_video_lesson);
            }
            // obtains the shared tracker instance before logging
            AnalyticsTracker.instanceHolder.get();
            // Both past-period buttons log under the same "app_010_" tag, so their events differ
            // only by title.
            AnalyticsTracker.trackEvent(videoTitle, "app_010_");
            Intent intent = new Intent(homeColumnFragment.getContext(), VideoMicrolessonActivity.class);
            // getFirstIntroInfo is called again for each extra; a missing info puts a null extra
            // under that key instead of leaving the key out.
            HomeModuleInfo.HomeModuleIntroInfo dtypeIntroInfo = homeColumnFragment.getFirstIntroInfo();
            intent.putExtra("extra_dtype", dtypeIntroInfo != null ? dtypeIntroInfo.getDtype() : null);
            HomeModuleInfo.HomeModuleIntroInfo idIntroInfo = homeColumnFragment.getFirstIntroInfo();
            intent.putExtra("extra_id", idIntroInfo != null ? idIntroInfo.getId() : null);
            homeColumnFragment.startActivity(intent);
        } else if (num != null && num.intValue() == R.id.btn_fyhwtj_past_period) {
            // Same steps as the branch above, but this one reads the second intro info, falls back
            // to title_fyhwtj and opens FyhwtjLessonActivity.
            HomeModuleInfo.HomeModuleIntroInfo fyhwtjInfo = homeColumnFragment.getSecondIntroInfo();
            String fyhwtjTitle = fyhwtjInfo != null ? fyhwtjInfo.getTitle() : null;
            if (fyhwtjTitle == null) {
                fyhwtjTitle = homeColumnFragment.getString(R.string.title_fyhwtj);
            }
            // obtains the shared tracker instance before logging
            AnalyticsTracker.instanceHolder.get();
            AnalyticsTracker.trackEvent(fyhwtjTitle, "app_010_");
            Intent intent = new Intent(homeColumnFragment.getContext(), FyhwtjLessonActivity.class);
            HomeModuleInfo.HomeModuleIntroInfo dtypeIntroInfo = homeColumnFragment.getSecondIntroInfo();
            intent.putExtra("extra_dtype", dtypeIntroInfo != null ? dtypeIntroInfo.getDtype() : null);
            HomeModuleInfo.HomeModuleIntroInfo idIntroInfo = homeColumnFragment.getSecondIntroInfo();
            intent.putExtra("extra_id", idIntroInfo != null ? idIntroInfo.getId() : null);
            homeColumnFragment.startActivity(intent);
        }
    }

    /** The English search tabs whose book grid this listener serves (null for the home column list). */
    public cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment tabFragment;

    /**
     * This instance serves onItemClick; onItemChildClick works through fragment, which stays null
     * here.
     */
    public ColumnItemClickListener(cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment searchEnglishTabFragment) {
        this.fragment = null;
        this.tabFragment = searchEnglishTabFragment;
    }

    /** A tap on the book grid of the English search tabs (see BookGridClicks). */
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Home-list instances have no tabFragment, so their item taps do nothing; otherwise the
        // adapter item at position i is passed to BookGridClicks.
        if (tabFragment != null) {
            BookGridClicks.onBookClick(tabFragment, baseQuickAdapter.getItem(i));
        }
    }
}
