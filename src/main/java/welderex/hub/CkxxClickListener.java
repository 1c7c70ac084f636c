/*
 * Click listener that logs an analytics event named after the fragment's title_fulu_ckxx string,
 * then opens FuluCkxxActivity. The event is always tracked before the activity starts.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity;
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment;
import cn.telleto.android.digitize.wys_modern_russian.R;

public final class CkxxClickListener implements View.OnClickListener {
  public final HomeColumnFragment fragment;

  public final View view;

  public CkxxClickListener(View view, HomeColumnFragment homeColumnFragment) {
    this.view = view;
    this.fragment = homeColumnFragment;
  }

  @Override
  public final void onClick(View view) {
    int i = HomeColumnFragment.DEFAULT_FLAG;
    NullChecks.checkParameter(this.fragment, "this$0");
    AnalyticsTracker.Companion.getClass();
    AnalyticsTracker current = AnalyticsTracker.instanceHolder.current();
    String string = this.fragment.getString(R.string.title_fulu_ckxx);
    NullChecks.checkExpressionValue(string, "getString(R.string.title_fulu_ckxx)");
    current.getClass();
    // The localized title is the event name and "app_010_" the fixed tag, so the logged text
    // depends on the device language.
    AnalyticsTracker.track(string, "app_010_");
    // The intent uses the view stored at construction for its context, not the clicked view passed
    // to onClick.
    this.fragment.startActivity(new Intent(this.view.getContext(), FuluCkxxActivity.class));
  }
}
