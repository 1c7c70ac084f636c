/*
 * One object serves four callback interfaces, casting target to whatever type the invoked callback
 * expects. Month titles need a String array, tab titles need a SearchTranslationFragment, and
 * path-provider messages need a PathProviderApi. Scale changes need either a
 * SceneImageShowActivity or a PaintScaleSync, chosen by mode. An instance only works for the
 * callbacks its target fits; any other call throws ClassCastException.
 */
package welderex.hub;

import android.text.SpannableStringBuilder;

import cn.telleto.android.digitize.module.dict.ui.SearchTranslationFragment;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welderex.image.zoom.ui.WelderexZoomImageView;
import com.welderex.log.api.WelderexLogApi;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;

public final class MultiCallback implements TabLayoutMediator.TabConfigurationStrategy ,  CalendarTitleFormatter  ,ScaleChangeListener, BasicMessageChannel.MessageHandler  {

    public final int mode;
    public final Object target;

    /**
     * Only onScaleChange reads mode.
     */
    public MultiCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public CharSequence formatMonth(CalendarDay day) {
        // The label is the array entry at index day.c, wrapped in a new SpannableStringBuilder.
        String[] months = (String[]) target;
        String text = months[day.c];
        return new SpannableStringBuilder().append(text);
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        switch (mode) {
            // Mode 2 posts null to the view model's scaleChanged, then logs the factor, the image
            // view's current scale and the focus point.
            case 2:
                SceneImageShowActivity this$0 = (SceneImageShowActivity) target;
                this$0.getViewModel().scaleChanged.postValue(null);
                WelderexLogApi welderexLogApi = WelderexLogApi.INSTANCE;
                String tag = this$0.getLogTag();
                StringBuilder sb = new StringBuilder();
                sb.append("setOnScaleChangeListener() scaleFactor=");
                sb.append(scaleFactor);
                sb.append(" scale=");
                sb.append(((WelderexZoomImageView) this$0.findCachedViewById(R.id.image_content)).getScale());
                sb.append("  focusX=");
                sb.append(focusX);
                sb.append("  focusY=");
                sb.append(focusY);
                welderexLogApi.debug(tag, sb.toString());
                break;
            default:
                // Any other mode copies the zoom view's current scale, not scaleFactor, onto the
                // paint view.
                PaintScaleSync this$02 = (PaintScaleSync) target;
                float realScale = this$02.zoomView.getScale();
                this$02.paintView.setPaintScaleFactor(realScale);
                break;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int pos) {
        SearchTranslationFragment this$0 = (SearchTranslationFragment) target;
        // The tab text is the title at the same position in the fragment's list.
        tab.setText((CharSequence) this$0.getTitles().get(pos));
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // The message and reply are handed on unchanged, together with target as the API
        // implementation.
        MessageHandlers.handlePathProviderMessage((Messages.PathProviderApi) target, message, reply);
    }
}
