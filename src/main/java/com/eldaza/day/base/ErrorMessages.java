/*
 * Turns a numeric error code and its error text into a message for the user. When the default
 * locale's country is TW, a Traditional Chinese table is used, and when it is CN, a Simplified
 * Chinese table. Any other country, and any code missing from a table, gets the code and the text
 * joined by a colon.
 */
package com.eldaza.day.base;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ErrorMessages {

    /**
     * Reads Locale.getDefault() on every call and caches nothing, so a locale change shows up in
     * the next message. Both tables cover the same codes.
     */
    public static String getErrorMessage(int code, String error) {
        // Only the country part is compared, ignoring case, so zh_TW matches here, while a locale
        // such as zh_HK matches neither branch and falls through to the plain form.
        if (StringUtils.equalsIgnoreCase(Locale.getDefault().getCountry(), "TW")) {
            // 台灣繁體
            switch (code) {
                case 101:
                    return "賬號或密碼錯誤，請檢查賬號或密碼是否正常，或應用內予以反饋";
                case 202:
                    return "用戶名已經存在";
                case 203:
                    return "郵箱已經存在";
                case 205:
                    return "未找到此用戶";
                case 207:
                    return "驗證碼錯誤";
                case 208:
                    return "該微信號已綁定其他賬號，請于應用內進行反饋";
                case 209:
                    return "該手機號碼已被綁定";
                case 210:
                    return "舊密碼錯誤";
                // Codes 301 and 9019 map to the same text, in both tables.
                case 301:
                    return "賬號格式錯誤";
                case 1002:
                    return "創建的表數已達到限制";
                case 1004:
                    return "該表的列數已達到限制";
                case 1005:
                    return "API請求數量已達到限制";
                case 1500:
                    return "上傳的文件大小已超出限制\n";
                case 9003:
                    return "上傳文件出錯";
                case 9004:
                    return "文件上傳失敗";
                case 9007:
                    return "文件大小超過10M";
                case 9010:
                    return "網絡超時";
                case 9015:
                    return "連接超時，請重試";
                case 9016:
                    return "無網絡連接";
                case 9019:
                    return "賬號格式錯誤";
                case 10010:
                    return "該手機號已達到短信方限制，壹分鐘內最多發送1條短信";
                case 10011:
                    return "無可用的發送短信條數";
            }
        } else if (StringUtils.equalsIgnoreCase(Locale.getDefault().getCountry(), "CN")) {
            // 中国大陆简体
            switch (code) {
                case 101:
                    return "账号或密码错误，请检查账号或密码是否正常，或应用内予以反馈";
                case 202:
                    return "用户名已经存在";
                case 203:
                    return "邮箱已经存在";
                case 205:
                    return "未找到此用户";
                case 207:
                    return "验证码错误";
                case 208:
                    return "该微信号已绑定其他账号，请应用内进行反馈解绑";
                case 209:
                    return "该手机号码已被绑定";
                case 210:
                    return "旧密码错误";
                case 301:
                    return "账号格式错误";
                case 1002:
                    return "创建的表数已达到限制";
                case 1004:
                    return "该表的列数已达到限制";
                case 1005:
                    return "API请求数量已达到限制";
                case 1500:
                    return "上传的文件大小已超出限制\n";
                case 9003:
                    return "上传文件出错";
                case 9004:
                    return "文件上传失败";
                case 9007:
                    return "文件大小超过10M";
                case 9010:
                    return "网络超时";
                case 9015:
                    return "连接超时，请重试";
                case 9016:
                    return "无网络连接";
                case 9019:
                    return "账号格式错误";
                case 10010:
                    return "该手机号已达到短信方限制，一分钟内最多发送1条短信";
                case 10011:
                    return "无可用的发送短信条数";
            }
        }
        // Reached for other countries and for codes with no entry, since neither switch has a
        // default case; e.g. code 404 with "not found" gives "404:not found", and a null error
        // gives "404:null".
        return code + ":" + error;
    }
}
