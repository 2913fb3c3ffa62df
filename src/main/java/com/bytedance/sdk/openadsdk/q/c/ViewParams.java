/*
 * Holds a view's width, height and alpha, and writes them out as a JSON object with the keys
 * width, height and alpha.
 */
package com.bytedance.sdk.openadsdk.q.c;

import org.json.JSONObject;

/**
 * View对象的参数描述
 */
public class ViewParams {
    /**
     * 宽
     */
    private final int width;

    /**
     * 高
     */
    private final int height;

    /**
     * 透明度
     */
    private final float alpha;

    public ViewParams(int width, int height, float alpha) {
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }

    /**
     * A null viewParams throws NullPointerException; JSONObject has no float put, so alpha is
     * widened to double.
     */
    public static JSONObject toJson(ViewParams viewParams) throws Throwable {
        JSONObject json = new JSONObject();
        json.put("width", viewParams.width);
        json.put("height", viewParams.height);
        json.put("alpha", viewParams.alpha);
        return json;
    }
}
