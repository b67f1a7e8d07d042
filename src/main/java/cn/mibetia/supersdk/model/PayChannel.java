package cn.mibetia.supersdk.model;

/**
 * One way to pay offered by the pay center; only the protection runtime's bodies read it.
 */
public class PayChannel {
}
