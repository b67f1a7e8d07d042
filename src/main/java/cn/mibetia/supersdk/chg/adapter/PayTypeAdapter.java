package cn.mibetia.supersdk.chg.adapter;

/**
 * The pay center's list of pay channels; only the protection runtime's bodies use it.
 */
public class PayTypeAdapter {
}
