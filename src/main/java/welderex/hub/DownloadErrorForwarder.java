/*
 * Passes a media downloader error to a Flutter MethodChannel result as an error reply built from
 * the error's code, message and extra text.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;

import io.flutter.plugin.common.MethodChannel;

public final class DownloadErrorForwarder implements
        AliMediaDownloader.OnErrorListener
{
    public final MethodChannel.Result result;

    public DownloadErrorForwarder(MethodChannel.Result result)
    {
        this.result = result;
    }

    @Override
    public final void onError(ErrorInfo result)
    {
        // The code object is sent as its toString text.
        String code = result.getCode().toString();
        String message = result.getMsg();
        String extra = result.getExtra();

        this.result.error(code, message, extra);
    }
}
