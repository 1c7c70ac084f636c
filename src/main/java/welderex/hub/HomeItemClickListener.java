/*
 * Item click handler for the lesson list that looks up the clicked entry in the fragment's own
 * lessonAdapter, not the adapter passed in. It opens the entry's module only when the entry is an
 * intro item of layout type 3 or 4.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.base.fragment.BaseFragment;
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public final class HomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final HomeTabLessonFragment fragment;

  public HomeItemClickListener(HomeTabLessonFragment homeTabLessonFragment) {
    this.fragment = homeTabLessonFragment;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    NullChecks.checkParameter(this.fragment, "this$0");
    BaseQuickAdapter lessonAdapter = this.fragment.lessonAdapter;
    // Stays null when the adapter or its data list is missing, and then no branch below acts.
    MultiItemEntity multiItemEntity = null;
    if (!(lessonAdapter == null)) {
      List data = lessonAdapter.getData();
      if (data != null) {
        // The position indexes the fragment's data directly; List.get throws
        // IndexOutOfBoundsException for a position outside it.
        multiItemEntity = (MultiItemEntity) data.get(i);
      }
    }

    HomeModuleInfo.HomeModuleIntroInfo homeModuleIntroInfo = multiItemEntity instanceof HomeModuleInfo.HomeModuleIntroInfo ? (HomeModuleInfo.HomeModuleIntroInfo) multiItemEntity : null;
    // Type 2 returns at once; an entry that is not an intro item, or has any type other than 3 or
    // 4, also does nothing.
    if ((homeModuleIntroInfo != null && homeModuleIntroInfo.getLayoutItemType() == 2)) {
      return;
    } else if ((homeModuleIntroInfo != null && homeModuleIntroInfo.getLayoutItemType() == 3) || (homeModuleIntroInfo != null && homeModuleIntroInfo.getLayoutItemType() == 4)) {
      // Opens the module with "0" and the item's own id as the extra arguments.
      BaseFragment.openModule(this.fragment, homeModuleIntroInfo, "0", homeModuleIntroInfo.getId());
    }

  }
}
