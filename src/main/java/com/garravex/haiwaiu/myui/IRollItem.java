/*
 * Lets an item hand over the address of its image as a string.
 */
package com.garravex.haiwaiu.myui;

public interface IRollItem {

	String getItemImgUrl();

}
