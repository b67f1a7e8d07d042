package cn.mibetia.supersdk.openinternal;

/**
 * An order as the pay server answers it; only the protection runtime's bodies read it.
 */
public class ResponseOrder {
}
