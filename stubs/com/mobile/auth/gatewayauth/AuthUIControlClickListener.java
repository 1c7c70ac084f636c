// Stand-in for com.mobile.auth.gatewayauth.AuthUIControlClickListener of the one-tap auth gateway
// SDK (not served by any registry): told when a control of the auth page is clicked.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
