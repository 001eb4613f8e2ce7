/*
 * Describes one goods category in public string fields and nests child categories of the same type
 * in subtypelist, which forms a tree. Nothing here limits its depth, and subtypelist is null until
 * assigned.
 */
package com.lanrerix.platform.request.taobaoke.data;

import java.util.ArrayList;

public class GoodsListType {

public String id;

public String weid;

public String name;

public String description;

public String displayorder;

public String thumb;

public String isrecommand;

public String parentid;

public String level;

public String baseid;

public String if_check;

public String parent_id;

public String open_type;

public String title;

public String url;

public String rootid;

public String enabled;

public String type;

public String shop_type;

public ArrayList<GoodsListType> subtypelist;

}
