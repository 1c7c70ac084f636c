/*
 * Carries the outcome of an install for one zip name to a NativeBookIndexFragment. When run, it
 * calls the fragment's completion handler on success, or its failure handler with a message on
 * failure.
 */
package welderex.hub;

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment;
import cn.telleto.android.digitize.wys_modern_russian.R;

public final class DictInstallRunnable implements Runnable {
    public final boolean success;
    public final NativeBookIndexFragment fragment;
    public final String zipName;
    @Override
    public final  void run(){
        boolean installSuccessful = this.success;
        NativeBookIndexFragment this$0 = this.fragment;
        String zipName = this.zipName;
        if (installSuccessful){
            this$0.onDownloadComplete2(zipName);
        }else{
            // The failure text is read from the fragment's string resources only when run
            // executes, not when the runnable is built.
            String string = this$0.getString(R.string.ciku_install_fail);
            this$0.onDownloadFailed(zipName,string);
        }
    }

    public DictInstallRunnable(boolean success, NativeBookIndexFragment this$0, String zipName) {
        this.success = success;
        this.fragment = this$0;
        this.zipName = zipName;
    }
}
