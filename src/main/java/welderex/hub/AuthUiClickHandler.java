/*
 * Maps numeric action types to action strings, adapts an int-to-double conversion whose failures
 * escape unchecked, and handles clicks from the authentication UI. The click handler is the only
 * part that parses input: it reads the JSON payload and shows a toast when the agreement box was
 * not checked.
 */
package welderex.hub;

import android.content.Context;
import android.text.TextUtils;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.welderex.framework.api.WelderexAppUiApi;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import org.apache.commons.lang3.function.FailableIntToDoubleFunction;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthUiClickHandler implements AuthUIControlClickListener, FailableIntToDoubleFunction {
    public static String getActionUrl(int type) {
        String s = "none";
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    // This value is assigned before type 4 is tested, so type 4 falls through and
                    // returns it. Types 5 to 7 return before it is used.
                    s = "loc:openweb";
                    if (type != 4) {
                        if (type != 5) {
                            if (type != 6) {
                                if (type != 7) {
                                    throw null;
                                }

                                return "js://localWebPay";
                            } else {
                                return "loc:exit";
                            }
                        } else {
                            return "loc:setResult";
                        }
                    }
                } else {
                    s = "js://update";
                }
            } else {
                s = "js://wappay";
            }
        }

        return s;
    }

    @Override
    public double applyAsDouble(int value) {
        try {
            return NumberConverter.toDouble(value);
        } catch (Throwable throwable) {
            // The throwable is rethrown unchanged without being wrapped, and the declared return
            // type lets this line be written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onClick(String code, Context context, String json) {
        JSONObject jsonObject;
        try {
            // A null or empty payload leaves the object null, while malformed JSON gives an empty
            // object instead.
            if (!TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject(json);
            } else {
                jsonObject = null;
            }
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }

        if (RuntimeChecks.areEqual(code, "700002")) {
            // An empty payload therefore reaches this check with a null object.
            RuntimeChecks.checkNotNull(jsonObject);
            // optBoolean gives false when the key is missing, so a payload without "isChecked"
            // also triggers the toast.
            boolean checked = jsonObject.optBoolean("isChecked");
            if (!checked) {
                WelderexAppUiApi.Companion.showToast(R.string.copy_right_check_and_agree_before_logging_in);
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the compiler sees no checked exception and the
        // original throwable propagates as is.
        throw (T) throwable;
    }
}
