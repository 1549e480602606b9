/*
 * Holds two mutable static integer error codes, one for a server error and one for a packet-parse
 * error.
 */
package com.teldalin.meipei.protobuf.datacommand;

public class ErrorType {

    /**
     * 服务器错误
     */
    public static int SERVER_ERROR = 500;
    /**
     * 解析协议包出错
     */
    public static int ERROR_PARSE_PACKET = 100000;

}
