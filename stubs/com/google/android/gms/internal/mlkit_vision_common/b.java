// Stand-in for the class the project's code imports as
// com.google.android.gms.internal.mlkit_vision_common.b (obfuscated, not served by any registry):
// payment result status codes. a(code) gives the status for a code, b(status) its numeric code
// and c(status) its message.
package com.google.android.gms.internal.mlkit_vision_common;

public enum b {
    SUCCEEDED(9000, "处理成功"),
    PROCESSING(8000, "正在处理中"),
    FAILED(4000, "订单支付失败"),
    DOUBLE_REQUEST(5000, "重复请求"),
    CANCELED(6001, "用户中途取消"),
    NETWORK_ERROR(6002, "网络连接出错"),
    PARAMS_ERROR(4001, "参数错误");

    private final int code;
    private final String memo;

    b(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public static b a(int code) {
        for (b status : values()) {
            if (status.code == code) return status;
        }
        return FAILED;
    }

    public static int b(b status) {
        return status.code;
    }

    public static String c(b status) {
        return status.memo;
    }
}
