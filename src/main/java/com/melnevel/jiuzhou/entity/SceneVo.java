/*
 * Holds a reply of status, msg and a list of scene entries. ConsoleFragment parses sceneList into
 * it to test a typed address.
 */
package com.melnevel.jiuzhou.entity;

import java.util.List;

public class SceneVo {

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
