package com.ai.bss.components.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the maker's framework class, which no registry serves.
 */
public class JsonUtils {

    public static String fetchJsonValueString(String json, String key) {
        JSONObject jsonObject = JSON.parseObject(json);
        return jsonObject == null ? null : jsonObject.getString(key);
    }
}
