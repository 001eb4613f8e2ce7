/*
 * An empty class; it holds no state and defines no behaviour.
 */
package com.lanrerix.client.model;

public class MallModel {

}
