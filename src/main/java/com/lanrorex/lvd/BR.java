/*
 * Integer ids for the data binding variables and bindable properties, which bindings use to name a
 * field by number. _all comes first, then the names in case-sensitive sorted order, numbered from
 * 1 with no gaps, for 59 ids in all.
 */
package com.lanrorex.lvd;

/**
 * Ids of the bindable variables and properties, as the lvd mapper names them (BrIdNames). The
 * module bindings share the same table.
 */
public class BR {
    /**
     * 0 stands for every property: notifyChange on a BaseObservable, as ClassifyType.Item
     * inherits, reports this id.
     */
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int category = 2;
    public static final int chapterName = 3;
    public static final int check = 4;
    public static final int checkSource = 5;
    /**
     * Sorting compares character codes, so checkSource (capital S) comes before checked: 5 before
     * 6.
     */
    public static final int checked = 6;
    public static final int click = 7;
    public static final int collect = 8;
    public static final int comicTitle = 9;
    public static final int comment = 10;
    public static final int commentCount = 11;
    public static final int commentOne = 12;
    public static final int commentTwo = 13;
    public static final int content = 14;
    public static final int count = 15;
    public static final int countEnabled = 16;
    public static final int ctrl = 17;
    /**
     * A name sorts after its own prefix: ctrl is 17 and ctrlEnabled is 18, and likewise count is
     * 15 and countEnabled is 16.
     */
    public static final int ctrlEnabled = 18;
    public static final int curTime = 19;
    public static final int delCount = 20;
    public static final int down = 21;
    public static final int downImgId = 22;
    public static final int downSpeed = 23;
    public static final int downState = 24;
    public static final int duration = 25;
    public static final int fileCheck = 26;
    public static final int fileNum = 27;
    public static final int hotImg = 28;
    public static final int imgId = 29;
    public static final int isDown = 30;
    public static final int isUp = 31;
    public static final int list = 32;
    public static final int m = 33;
    public static final int name = 34;
    public static final int never = 35;
    public static final int num = 36;
    public static final int number = 37;
    public static final int pos = 38;
    public static final int progress = 39;
    public static final int rankImg = 40;
    public static final int read = 41;
    public static final int rootName = 42;
    public static final int rootPath = 43;
    public static final int select = 44;
    public static final int send = 45;
    public static final int show = 46;
    public static final int showCheck = 47;
    public static final int size = 48;
    public static final int sourceName = 49;
    public static final int stateName = 50;
    public static final int time = 51;
    public static final int timePos = 52;
    public static final int tip = 53;
    public static final int title = 54;
    /**
     * total (55) and type (56) follow title (54) because "ti" sorts before "to", which sorts
     * before "ty".
     */
    public static final int total = 55;
    public static final int type = 56;
    public static final int upClick = 57;
    public static final int user = 58;
}
