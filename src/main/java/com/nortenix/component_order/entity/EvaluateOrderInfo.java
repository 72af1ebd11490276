/*
 * Evaluation record for one item; images starts out empty, so callers can add URLs without a null
 * check.
 */
package com.nortenix.component_order.entity;

import java.util.ArrayList;
import java.util.List;

/**
 *描述: 评论订单提交
 */
public class EvaluateOrderInfo {
    public String orderId, goodsId, goodsName, goodsImg, memberId;
    public int appraise;
    public List<String> images = new ArrayList<>();
    public String video, videoThumbnail, content;
}
