package com.bytedance.sdk.openadsdk.q.c;

import org.json.JSONObject;

/**
 * View对象的参数描述
 */
public class a_2 {
    /**
     * 宽
     */
    private final int a;

    /**
     * 高
     */
    private final int b;

    /**
     * 透明度
     */
    private final float c;

    public a_2(int width, int height, float alpha) {
        this.a = width;
        this.b = height;
        this.c = alpha;
    }

    /**
     * Serialises to the keys width, height and alpha. Alpha is widened to double, so 0.1f becomes
     * 0.10000000149011612.
     */
    public static JSONObject a(a_2 viewParams) throws Throwable {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("width", viewParams.a);
        jSONObject.put("height", viewParams.b);
        jSONObject.put("alpha", (double) viewParams.c);
        return jSONObject;
    }
}
