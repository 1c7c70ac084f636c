/*
 * Runs one of two deferred actions chosen by kind: kind 0 hands text and the database target to
 * QueryInterceptorDatabase.p, and any other kind sets up a title bar inside a ViewGroup target.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.QueryInterceptorDatabase;

import cn.telleto.android.digitize.wys_modern_russian.R;

import kotlin.reflect.KProperty;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;

    @Override
    public final void run() {
        int kind = this.kind;
        String str = this.text;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // Kind 0 casts target to QueryInterceptorDatabase and passes text unchanged.
                QueryInterceptorDatabase.p((QueryInterceptorDatabase) obj, str);
                return;
            default:
                // Any kind other than 0 treats target as a ViewGroup, which must contain the
                // tv_title, iv_back, fl_other_login_root and tv_switch_mobile_bind children.
                ViewGroup view = (ViewGroup) obj;
                KProperty<Object>[] properties = l23.b.a_4;
                NullChecks.checkNotNullParameter(view, "$this_apply");
                ViewGroup viewGroup = view;
                View titleView = viewGroup.findViewById(R.id.tv_title);
                boolean isEmpty = true;
                // A null or empty text leaves the title blank instead of passing null to setText.
                if (str != null && str.length() != 0) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    str = "";
                }
                ((TextView) titleView).setText(str);
                ((ImageView) viewGroup.findViewById(R.id.iv_back)).setImageResource(R.drawable.account_ic_title_close);
                // Shows fl_other_login_root and hides tv_switch_mobile_bind, running the
                // expression check before each visibility change.
                View otherLoginRoot = viewGroup.findViewById(R.id.fl_other_login_root);
                NullChecks.checkExpressionValue(otherLoginRoot, "findViewById<FrameLayout\u2026R.id.fl_other_login_root)");
                ViewHelper.setVisible(otherLoginRoot, true);
                View switchMobileBind = viewGroup.findViewById(R.id.tv_switch_mobile_bind);
                NullChecks.checkExpressionValue(switchMobileBind, "findViewById<TextView>(R.id.tv_switch_mobile_bind)");
                ViewHelper.setVisible(switchMobileBind, false);
                return;
        }
    }

    public RunnableDispatcher(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }
}
