/*
 * Answers Flutter method calls for one lesson whose id, type name and struct data are fixed at
 * construction. Lesson getters reply with those fields, while the purchase dialog, price data and
 * subscription calls go through LessonConfigHolder.AuthChecker. Every handled case replies through
 * result.success, and the subscription cases reply null when no subscription manager is set. A
 * null or unknown method name never touches result.
 */
package welderex.hub;

import com.welderex.log.api.WelderexLogApi;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class PurchaseMethodHandler implements MethodChannel.MethodCallHandler {

    public final String lessonId;
    public final String lessonDtypeName;
    public final String lessonStructData;

    public PurchaseMethodHandler(
            String lessonId,
            String lessonDtypeName,
            String lessonStructData
    ) {
        this.lessonId = lessonId;
        this.lessonDtypeName = lessonDtypeName;
        this.lessonStructData = lessonStructData;
    }

    @Override
    public void onMethodCall(
        MethodCall call,
        MethodChannel.Result result
    ) {
        String method = call.method;
        if (method != null) {
            switch (method) {
            case "showPurchaseDialog":
                // grant is passed on as the first callback argument, and a missing isAppMembership
                // becomes false.
                String token = (String) call.argument("grant");
                Boolean argument = (Boolean) call.argument("isAppMembership");

                boolean fallback = false;

                final Function5<String, Integer, Boolean, Boolean, Function0<Unit>, Unit> block = LessonConfigHolder.AuthChecker.getAuthRequestCallback();
                // With no auth callback registered, nothing is requested, yet the call still
                // succeeds.
                if (block != null) {
                    // The second argument and the trailing Function0 are null, and the fourth is
                    // false.
                    block.invoke(
                        token, null, argument != null ? argument.booleanValue() : fallback,
                        false, null
                    );
                }
                // Replies with null right after invoking the callback, not with any outcome of the
                // dialog.
                result.success(null);
                break;
            case "getLessonDtypeName":
                result.success(lessonDtypeName);
                break;
            case "getLessonStructData":
                result.success(lessonStructData);
                break;
            case "getLessonDtypeId":
                String msg = FlutterEventSinkHolder.tag;
                // Logs the lesson id under the tag held by FlutterEventSinkHolder before replying.
                LogHelper.logValue("getLessonDtypeId:", lessonId, WelderexLogApi.INSTANCE, msg);
                result.success(lessonId);
                break;
            case "getLessonPriceData":
                // Whatever AuthChecker returns, null included, is the reply.
                result.success(LessonConfigHolder.AuthChecker.getPriceData());
                break;
            case "saveBookToSubscribe":
                SubscriptionManager sessionCache = LessonConfigHolder.AuthChecker.getSessionCache();
                // With no subscription manager set, this call replies with null.
                if (sessionCache != null) {
                    result.success(sessionCache.subscribeBook(lessonId));
                } else {
                    result.success(null);
                }
                break;
            case "unsubscribe":
                sessionCache = LessonConfigHolder.AuthChecker.getSessionCache();
                // Same rule: no subscription manager means a null reply.
                if (sessionCache != null) {
                    result.success(sessionCache.unsubscribe(lessonId));
                } else {
                    result.success(null);
                }
                break;
            case "isBookSubscribe":
                String logTag = FlutterEventSinkHolder.tag;
                // Logs with the getLessonDtypeId: label, then looks up the subscription state.
                LogHelper.logValue("getLessonDtypeId:", lessonId, WelderexLogApi.INSTANCE, logTag);
                SubscriptionManager cache = LessonConfigHolder.AuthChecker.getSessionCache();
                // With no subscription manager, isBookSubscribe replies with null.
                if (cache != null) {
                    result.success(cache.isSubscribed(lessonId));
                } else {
                    result.success(null);
                }
                break;
            // Any other name falls through with no call on result.
            default:
            }
        }
    }
}
