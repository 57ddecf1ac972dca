package cn.alleria.gameplatfrom.core.module.pay;

import cn.alleria.gameplatfrom.core.module.framwork.HDChannelEntity;

/**
 * 传给支付方式的参数：支付界面（context）与订单信息（bundle：goodsitem、goodsorder、uid 等）
 */
public class HDPaymentModeEntity extends HDChannelEntity {
}
