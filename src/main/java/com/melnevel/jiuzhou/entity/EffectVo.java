/*
 * Holds a reply of status, msg and a list of effect entries. EffiectFragment parses the
 * effectSceneList response into it.
 */
package com.melnevel.jiuzhou.entity;

import java.util.List;

public class EffectVo {

    public List<DataEntity> data;
    public String msg;
    public int status;

    public class DataEntity {

        public String group;
        public String id;
        public boolean isPre;
        public String key;
        public String name;
        public int order;
        public String sceneType;
        public int state;
        public String time;
    }
}
