/*
 * Two static, non-final String keys, naming a last version code and an old database version.
 */
package com.dorretor.framework.greendao.constants;

public class DbConstants {

    public static String LAST_VERSION_CODE = "lastVersionCode";

    public static String OLD_DB_VERSION = "oldDbVersion";

}
