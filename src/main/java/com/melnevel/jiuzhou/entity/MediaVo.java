/*
 * Holds a reply of status, msg and a list of media entries. Beyond the scene fields, each entry
 * carries show and frontOfCamera flags, a width and height pair, and a four-number customArea. The
 * inner classes are non-static, so each belongs to an enclosing instance.
 */
package com.melnevel.jiuzhou.entity;

import java.util.List;

public class MediaVo {

    public String msg;
    public int status;
    public List<DataEntity> data;

    public class DataEntity {

        public CustomAreaEntity customArea;
        public boolean frontOfCamera;
        public String group;
        public String id;
        public boolean isPre;
        public String key;
        public String name;
        public int order;
        public String sceneType;
        public boolean show;
        public SizeEntity size;
        public int state;
        public String time;

        public class CustomAreaEntity {

            public double w;
            public double x;
            public double y;
            public double z;
        }

        public class SizeEntity {

            public int height;
            public int width;
        }
    }
}
