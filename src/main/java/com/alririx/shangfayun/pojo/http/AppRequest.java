/*
 * Holds a form request made of a URL path, string parameters and upload files, built through the
 * nested Build class. Build captures the logged-in user's id and sign key when it is constructed,
 * then collects parameters and files. create() adds those two values as Uid and SignKey and hands
 * its own map and list to the new request.
 */
package com.alririx.shangfayun.pojo.http;

import com.android.agnetty.future.upload.form.FormUploadFile;
import com.google.gson.annotations.Expose;
import com.alririx.shangfayun.pojo.AppGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 自定义请求
 */
public class AppRequest {
    @Expose(serialize = false)
    public String urlPath;
    @Expose(serialize = false)
    public HashMap<String, String> param;

    public List<FormUploadFile> files;

    /**
     * 文件列表，没有文件时返回null
     */
    public FormUploadFile[] getFiles() {
        // Requires files to be set, as create() does; an empty list returns null instead of a
        // zero-length array.
        if (files.isEmpty()){
            return null;
        }
        return files.toArray(new FormUploadFile[0]);
    }

    /**
     * 表单参数
     */
    public HashMap<String, String> getParam() {
        return param;
    }

    /**
     * url地址
     */
    public String getUrlPath() {
        return urlPath;
    }

    /**
     * 创建者
     */
    public static class Build{
        public String urlPath;
        public HashMap<String, String> param;
        public List<FormUploadFile> files;
        /**
         * Starts as an empty string, so create() adds Uid even when no user is set; SignKey then
         * stays null and is skipped.
         */
        public String uid = "";
        public String SignKey;

        public Build(String urlPath) {
            this.urlPath = urlPath;
            param = new HashMap<>();
            files = new ArrayList<>();
            // 用户参数默认增加
            if (AppGlobal.mUser!=null){
                // Captured once here, so a login that happens after the builder exists does not
                // show up in it.
                uid = AppGlobal.mUser.ID + "";
                SignKey = AppGlobal.mUser.SignKey;
            }
        }

        /**
         * 添加参数
         */
        public Build addParam(String key, String value){
            // Null values are stored as empty strings; a repeated key overwrites the earlier
            // value.
            if (value == null){
                value = "";
            }
            param.put(key, value);
            return this;
        }

        /**
         * 添加参数
         */
        public Build setParams(Map<String, String> map){
            // Copies entries as given, without the null-to-empty conversion of addParam; a null
            // map throws.
            param.putAll(map);
            return this;
        }

        /**
         * 添加文件
         */
        public Build addFile(FormUploadFile file){
            if (file!=null) {
                files.add(file);
            }
            return this;
        }

        /**
         * 创建请求
         */
        public AppRequest create(){
            AppRequest request = new AppRequest();
            request.urlPath = urlPath;
            // Put last, so Uid and SignKey override any entries with the same names added earlier.
            if (uid!=null) {
                param.put("Uid", uid);
            }
            if (SignKey!=null) {
                param.put("SignKey", SignKey);
            }
            // The builder's own map and list are handed over, so later changes through this
            // builder also change the request.
            request.param = param;
            request.files = files;

            return request;
        }
    }

}
