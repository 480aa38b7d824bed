/*
 * Holds a reply of status, msg and one name-and-updateUrl entry.
 */
package com.melnevel.jiuzhou.entity;

public class UpdVo {

    public DataEntity data;
    public String msg;
    public int status;

    public class DataEntity {

        public String name;
        public String updateUrl;
    }
}
