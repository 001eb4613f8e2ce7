/*
 * Plain holder of one special entry as seven public String fields.
 */
package com.lanrerix.client.model;

public class HomeSpecialModel {

public String weid;
public String advname;
public String title;
public String field;
public String thumb;
public String url;
public String type;


}
