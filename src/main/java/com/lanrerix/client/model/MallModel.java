package com.lanrerix.client.model;

public class MallModel {

	public String name;
	public String thumb;

}
