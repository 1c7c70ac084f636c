/*
 * Runnable that does one of two deferred jobs, picked by kind. Kind 0 passes the target database,
 * a String and a List to QueryInterceptorDatabase.j. Any other kind runs the promotion path: it
 * needs a non-empty nid and banner path, skips nids already recorded as shown for the activity,
 * and otherwise creates an AppAdDialogFragment, shows it through the activity's fragment manager
 * and attaches the item click listener. Any throwable in that path is caught and logged, never
 * propagated to the thread that runs the task.
 */
package welderex.hub;

import androidx.fragment.app.FragmentManager;
import androidx.room.QueryInterceptorDatabase;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment;
import com.welderex.log.api.WelderexLogApi;

import java.util.List;

import kotlin.reflect.KProperty;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object callback;

    /**
     * The parameter order differs from the field order, with kind coming third. What target,
     * argument and callback must hold depends on kind.
     */
    public DeferredTask(Object target, Object argument, int kind, Object callback) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.kind;

        switch (i) {
            case 0:
                // argument must be a String and callback a List, or the casts throw.
                QueryInterceptorDatabase.j((QueryInterceptorDatabase) this.target, (String) this.argument, (List) this.callback);
                break;
            default: {
                // Shows the home promotion dialog unless it was shown already; missing data and failures are logged.
                AppPromotionInfo info = (AppPromotionInfo) this.target;
                AppDispatcherActivity activity = (AppDispatcherActivity) this.argument;
                BinaryFunction itemClickListener = (BinaryFunction) this.callback;
                KProperty<Object>[] delegatedProperties = CouponRepository.CouponRepoCompanion.delegatedProperties;
                NullChecks.checkParameterNotNull(info, "$adDetailInfo");
                NullChecks.checkParameterNotNull(activity, "$activity");
                // Holds UnitValue.INSTANCE on success or a failure value from ResultFactory, in
                // the manner of Kotlin's runCatching. The failure is unwrapped after the try
                // block.
                Object runCatching;

                try {
                    String nid = info.getNid();
                    // A null or empty nid goes to the else branch, which logs both the nid and the
                    // banner path.
                    if (!(nid == null || nid.length() == 0)) {
                        String bannerFilePath = info.getBannerFilePath();
                        if (bannerFilePath == null || bannerFilePath.length() == 0) {
                            String msg = CouponRepository.TAG + "->showAppHomePromotions() nid=" + info.getNid() + " imageFilePath=" + info.getBannerFilePath();
                            WelderexLogApi.INSTANCE.eLog(msg);
                        } else {
                            CouponRepository.CouponRepoCompanion companion = CouponRepository.Companion;
                            String shownNid = info.getNid();
                            companion.getClass();
                            // A nid already shown ends the task right here. Nothing is logged, and
                            // the failure check after the try is skipped, since it would have
                            // nothing to report.
                            if (CouponRepository.CouponRepoCompanion.isPromotionShown(activity, shownNid)) {
                                return;
                            }
                            int noFlags = AppAdDialogFragment.NO_FLAGS;
                            String dialogNid = info.getNid();
                            // These checks run on values read a second time. Both values were
                            // already found non-empty above, so the checks throw only if a getter
                            // returns null on its second call.
                            NullChecks.checkNotNull(dialogNid);
                            String dialogBannerPath = info.getBannerFilePath();
                            NullChecks.checkNotNull(dialogBannerPath);
                            AppAdDialogFragment dialogFragment = AppAdDialogFragment.Factory.newInstance(dialogNid, dialogBannerPath);
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            NullChecks.checkExpressionNotNull(supportFragmentManager, "activity.supportFragmentManager");
                            dialogFragment.show(supportFragmentManager, "AppAdDialogFragment");
                            // The listener is assigned after show; DialogFragment.show only
                            // commits a fragment transaction, which the fragment manager carries
                            // out later.
                            dialogFragment.itemClickListener = itemClickListener;
                        }
                    } else {
                        String msg = CouponRepository.TAG + "->showAppHomePromotions() nid=" + info.getNid() + " imageFilePath=" + info.getBannerFilePath();
                        WelderexLogApi.INSTANCE.eLog(msg);
                    }
                    runCatching = UnitValue.INSTANCE;
                } catch (Throwable t) {
                    runCatching = ResultFactory.failure(t);
                }

                // A non-null throwable means the try block threw. It is logged under
                // CouponRepository.TAG and not rethrown.
                Throwable throwable = ResultFailures.exceptionOrNull(runCatching);
                if (throwable != null) {
                    WelderexLogApi.INSTANCE.exception(CouponRepository.TAG, throwable);
                }
                break;
            }
        }
    }
}
