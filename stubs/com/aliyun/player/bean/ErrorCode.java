// Stand-in for the Aliyun player SDK (com.aliyun.player / com.aliyun.downloader, not served by any registry): error codes.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_NETWORK_UNKNOWN,
    ERROR_SERVER_NO_RESPONSE
}
