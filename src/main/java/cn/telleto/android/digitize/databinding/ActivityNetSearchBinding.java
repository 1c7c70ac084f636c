/*
 * Binds the activity_net_search layout to typed fields. inflate builds the view tree, bind looks
 * up fourteen required children by id under a LinearLayout root, and the private constructor
 * stores them. A caller gets either a binding whose every field is non-null, or a
 * NullPointerException that names the first id not found. All fields are final, so the binding
 * keeps the views found at bind time even if the tree is later changed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

public final class ActivityNetSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup addrEnLayout;

  @NonNull
  public final RadioGroup addrZhLayout;

  @NonNull
  public final RadioButton bdbkZh;

  @NonNull
  public final RadioButton bdhdZh;

  @NonNull
  public final RadioButton freeEn;

  @NonNull
  public final RadioButton googleEn;

  @NonNull
  public final RadioButton googleZh;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final WebView netWebview;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RadioButton weishiEn;

  @NonNull
  public final RadioButton wikiEn;

  @NonNull
  public final RadioButton wikiZh;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * parameter order must match the argument list in bind, because several parameters share the
   * RadioButton type and a swap would still compile.
   */
  private ActivityNetSearchBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup addrEnLayout,
      @NonNull RadioGroup addrZhLayout, @NonNull RadioButton bdbkZh, @NonNull RadioButton bdhdZh,
      @NonNull RadioButton freeEn, @NonNull RadioButton googleEn, @NonNull RadioButton googleZh,
      @NonNull ProgressBar loadingProgress, @NonNull WebView netWebview,
      @NonNull RelativeLayout progressLayout, @NonNull TextView textView5,
      @NonNull RadioButton weishiEn, @NonNull RadioButton wikiEn, @NonNull RadioButton wikiZh) {
    this.rootView = rootView;
    this.addrEnLayout = addrEnLayout;
    this.addrZhLayout = addrZhLayout;
    this.bdbkZh = bdbkZh;
    this.bdhdZh = bdhdZh;
    this.freeEn = freeEn;
    this.googleEn = googleEn;
    this.googleZh = googleZh;
    this.loadingProgress = loadingProgress;
    this.netWebview = netWebview;
    this.progressLayout = progressLayout;
    this.textView5 = textView5;
    this.weishiEn = weishiEn;
    this.wikiEn = wikiEn;
    this.wikiZh = wikiZh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static ActivityNetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false so that inflate returns the layout's own
   * root view rather than parent. Attaching is then done by hand with addView. When attachToParent
   * is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityNetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_net_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view, so the exception names only
   * that id even if several are absent. The root must be a LinearLayout, or the cast before the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityNetSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Control leaves this labeled block without returning only through a break, which leaves id
    // holding the id of the lookup that failed.
    missingId: {
      id = R.id.addr_en_layout;
      RadioGroup addrEnLayout = ViewBindings.findChildViewById(rootView, id);
      if (addrEnLayout == null) {
        break missingId;
      }

      id = R.id.addr_zh_layout;
      RadioGroup addrZhLayout = ViewBindings.findChildViewById(rootView, id);
      if (addrZhLayout == null) {
        break missingId;
      }

      id = R.id.bdbk_zh;
      RadioButton bdbkZh = ViewBindings.findChildViewById(rootView, id);
      if (bdbkZh == null) {
        break missingId;
      }

      id = R.id.bdhd_zh;
      RadioButton bdhdZh = ViewBindings.findChildViewById(rootView, id);
      if (bdhdZh == null) {
        break missingId;
      }

      id = R.id.free_en;
      RadioButton freeEn = ViewBindings.findChildViewById(rootView, id);
      if (freeEn == null) {
        break missingId;
      }

      id = R.id.google_en;
      RadioButton googleEn = ViewBindings.findChildViewById(rootView, id);
      if (googleEn == null) {
        break missingId;
      }

      id = R.id.google_zh;
      RadioButton googleZh = ViewBindings.findChildViewById(rootView, id);
      if (googleZh == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.net_webview;
      WebView netWebview = ViewBindings.findChildViewById(rootView, id);
      if (netWebview == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.weishi_en;
      RadioButton weishiEn = ViewBindings.findChildViewById(rootView, id);
      if (weishiEn == null) {
        break missingId;
      }

      id = R.id.wiki_en;
      RadioButton wikiEn = ViewBindings.findChildViewById(rootView, id);
      if (wikiEn == null) {
        break missingId;
      }

      id = R.id.wiki_zh;
      RadioButton wikiZh = ViewBindings.findChildViewById(rootView, id);
      if (wikiZh == null) {
        break missingId;
      }

      return new ActivityNetSearchBinding((LinearLayout) rootView, addrEnLayout, addrZhLayout,
          bdbkZh, bdhdZh, freeEn, googleEn, googleZh, loadingProgress, netWebview, progressLayout,
          textView5, weishiEn, wikiEn, wikiZh);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing wiki_zh
    // view is reported with id/wiki_zh in the message rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
