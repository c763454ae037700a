package com.android.magicTower.functionalClasses;

/** 对象列表 */
public class Vector extends java.util.Vector<Object> {
}
