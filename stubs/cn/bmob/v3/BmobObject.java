package cn.bmob.v3;

import java.io.Serializable;

/**
 * Stand-in for the Bmob backend SDK (not served by any registry): the base of the beans that
 * BmobQuery maps a table's rows to, field by field.
 */
public class BmobObject implements Serializable {
}
